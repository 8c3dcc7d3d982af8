/*
 * Keeps the collection screen's three tabs in step with its ViewPager. On each page change it
 * builds a horizontal animation from the previous tab's offset to the new one, greys the tab left
 * behind and turns the selected tab green. It then slides the bottom line. lastPosition carries
 * the previous page between calls, and offsets are 0, tabWidth and thirdOffset for pages 0, 1 and
 * 2.
 */
package com.renvaren.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.firstcare.ihome.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final UiMyColectionActivity activity;
    /**
     * Starts at 0 so the first change is measured from page 0.
     */
    int lastPosition;
    /**
     * Holds the most recent animation across calls and is replaced only when a branch matches the
     * previous page.
     */
    Animation animation;

    TabPageChangeListener(final UiMyColectionActivity activity) {
        this.activity = activity;
        this.lastPosition = 0;
        this.animation = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Going from page 0 to page 2, for example, slides the line from 0 to thirdOffset and
        // moves green from the product tab to the service tab.
        switch (position) {
            case 0: {
                if (lastPosition == 1) {
                    // TranslateAnimation takes fromX, toX, fromY and toY in pixels relative to the
                    // line's laid-out position, so returning to page 0 slides from tabWidth back
                    // to 0.
                    animation = new TranslateAnimation(activity.tabWidth, 0, 0, 0);
                    activity.shopTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                } else if (lastPosition == 2) {
                    animation = new TranslateAnimation(activity.thirdOffset, 0, 0, 0);
                    activity.serviceTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                }
                activity.productTab.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            }
            case 1: {
                if (lastPosition == 0) {
                    animation = new TranslateAnimation(0, activity.tabWidth, 0, 0);
                    activity.productTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                } else if (lastPosition == 2) {
                    animation = new TranslateAnimation(activity.thirdOffset, activity.tabWidth, 0, 0);
                    activity.serviceTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                }
                activity.shopTab.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            }
            case 2: {
                if (lastPosition == 0) {
                    animation = new TranslateAnimation(0, activity.thirdOffset, 0, 0);
                    activity.productTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                } else if (lastPosition == 1) {
                    animation = new TranslateAnimation(activity.tabWidth, activity.thirdOffset, 0, 0);
                    activity.shopTab.setTextColor(activity.getResources().getColor(R.color.font_color));
                }
                activity.serviceTab.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            }
            default: {
                break;
            }
        }
        // Saved before the animation starts, so the next call compares against this page.
        lastPosition = position;
        animation.setFillAfter(true);//动画终止时停留在最后一帧，不然会回到没有执行前的状态
        animation.setDuration(300);//动画时间毫秒数
        activity.bottomLine.startAnimation(animation);//执行动画

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
