/*
 * Keeps the tab strip of the order products pager in step with the selected page. On each
 * selection it colours the new tab green, returns the previous tab to the normal font colour, and
 * slides the bottom line from its last offset to the new tab's offset. selectedIndex and
 * indicatorOffset carry the previous tab and the line's position between calls, so each animation
 * starts where the last one ended.
 */
package com.renvaren.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.com.firstcare.ihome.R;

/**
 * 订单商品页面中的分页进行切换的时候，移动指示器并切换标题颜色
 *
 */
 class TabIndicatorPageListener implements ViewPager.OnPageChangeListener {

    /**
     * 当前选中的项目
     */
    int selectedIndex = 0;

    /**
     * 选中的时候的动画
     */
    Animation indicatorAnimation = null;

    /**
     * 指示器偏移
     */
    int indicatorOffset = 0;

    /**
     * 订单商品详细信息
     */
    final UiOrderProductActivity orderProduct;

    /**
     * 构造方法
     *
     * @param activity
     */
    TabIndicatorPageListener(UiOrderProductActivity activity) {
        // The activity supplies the five tab labels, the tab offsets and the bottom line view this
        // listener drives; indicatorOffset starts at 0, the offset of tab 0.
        this.orderProduct = activity;

    }

    /**
     * 页面滚动的时候回调的事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    /**
     * 页面选中的监听事件
     */
    @Override
    public void onPageSelected(int position) {
        // 选择可选中的
        switch (position) {
        // Tab offsets come from the activity: 0 for tab 0, tabWidth for tab 1, then tabOffset2 to
        // tabOffset4 for tabs 2 to 4.
        case 0:
            indicatorAnimation = new TranslateAnimation(indicatorOffset, 0, 0,
                    0);
            orderProduct.tabAll.setTextColor(orderProduct.getResources()
                    .getColor(R.color.green));
            // Storing the new offset is what lets the next animation start from this tab.
            indicatorOffset = 0;
            break;
        case 1:
            // Example: at tab 0 (offset 0) selecting tab 1 animates from 0 to tabWidth and then
            // stores tabWidth.
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    orderProduct.tabWidth, 0, 0);
            orderProduct.tabObligation.setTextColor(orderProduct.getResources()
                    .getColor(R.color.green));
            indicatorOffset = orderProduct.tabWidth;
            break;
        case 2:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    orderProduct.tabOffset2, 0, 0);
            orderProduct.tabReceipt.setTextColor(orderProduct.getResources()
                    .getColor(R.color.green));
            indicatorOffset = orderProduct.tabOffset2;
            break;
        case 3:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    orderProduct.tabOffset3, 0, 0);
            orderProduct.tabEvaluate.setTextColor(orderProduct.getResources()
                    .getColor(R.color.green));
            indicatorOffset = orderProduct.tabOffset3;
            break;
        case 4:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    orderProduct.tabOffset4, 0, 0);
            orderProduct.tabService.setTextColor(orderProduct.getResources()
                    .getColor(R.color.green));
            indicatorOffset = orderProduct.tabOffset4;
            break;
        }

        // 将之前的置为未选中
        switch (selectedIndex) {
        // selectedIndex still holds the previous page here; it is only updated after both
        // switches.
        case 0:
            orderProduct.tabAll.setTextColor(orderProduct.getResources()
                    .getColor(R.color.font_color));
            break;
        case 1:
            orderProduct.tabObligation.setTextColor(orderProduct.getResources()
                    .getColor(R.color.font_color));
            break;
        case 2:
            orderProduct.tabReceipt.setTextColor(orderProduct.getResources()
                    .getColor(R.color.font_color));
            break;
        case 3:
            orderProduct.tabEvaluate.setTextColor(orderProduct.getResources()
                    .getColor(R.color.font_color));
            break;
        case 4:
            orderProduct.tabService.setTextColor(orderProduct.getResources()
                    .getColor(R.color.font_color));
            break;
        }

        // 设定新的动画
        selectedIndex = position;
        // setFillAfter keeps the line at its end position after the 300 ms animation, since a view
        // animation alone does not move the view.
        indicatorAnimation.setFillAfter(true);
        indicatorAnimation.setDuration(300L);
        orderProduct.bottomLine.startAnimation(indicatorAnimation);
    }

    /**
     * 页面滚动状态改变的时候回调
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
