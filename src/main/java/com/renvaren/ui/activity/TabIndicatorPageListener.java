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
    final UiOrderProductActivity productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
    TabIndicatorPageListener(UiOrderProductActivity uiProductDetail) {
        this.productDetail = uiProductDetail;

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
        case 0:
            // Each animation starts at the last stored offset, so the indicator slides from
            // wherever it was left.
            indicatorAnimation = new TranslateAnimation(indicatorOffset, 0, 0,
                    0);
            // The newly selected title is coloured first; the previous one is reset below using
            // selectedIndex before it is overwritten.
            productDetail.tabAll.setTextColor(productDetail.getResources()
                    .getColor(R.color.green));
            // indicatorOffset must hold the end position of this move so the next move starts from
            // it.
            indicatorOffset = 0;
            break;
        case 1:
            // Example: at tab 0 (offset 0) selecting tab 1 animates from 0 to tabOffset1 and then
            // stores tabOffset1.
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    productDetail.tabWidth, 0, 0);
            productDetail.tabObligation.setTextColor(productDetail.getResources()
                    .getColor(R.color.green));
            indicatorOffset = productDetail.tabWidth;
            break;
        case 2:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    productDetail.tabOffset2, 0, 0);
            productDetail.tabReceipt.setTextColor(productDetail.getResources()
                    .getColor(R.color.green));
            indicatorOffset = productDetail.tabOffset2;
            break;
        case 3:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    productDetail.tabOffset3, 0, 0);
            productDetail.tabEvaluate.setTextColor(productDetail.getResources()
                    .getColor(R.color.green));
            indicatorOffset = productDetail.tabOffset3;
            break;
        case 4:
            indicatorAnimation = new TranslateAnimation(indicatorOffset,
                    productDetail.tabOffset4, 0, 0);
            productDetail.tabService.setTextColor(productDetail.getResources()
                    .getColor(R.color.green));
            indicatorOffset = productDetail.tabOffset4;
            break;
        }

        // 将之前的置为未选中
        switch (selectedIndex) {
        case 0:
            productDetail.tabAll.setTextColor(productDetail.getResources()
                    .getColor(R.color.font_color));
            break;
        case 1:
            productDetail.tabObligation.setTextColor(productDetail.getResources()
                    .getColor(R.color.font_color));
            break;
        case 2:
            productDetail.tabReceipt.setTextColor(productDetail.getResources()
                    .getColor(R.color.font_color));
            break;
        case 3:
            productDetail.tabEvaluate.setTextColor(productDetail.getResources()
                    .getColor(R.color.font_color));
            break;
        case 4:
            productDetail.tabService.setTextColor(productDetail.getResources()
                    .getColor(R.color.font_color));
            break;
        }

        // 设定新的动画
        selectedIndex = position;
        // Only positions 0 to 4 assign an animation; any other position leaves the previous
        // animation, or null on first use.
        indicatorAnimation.setFillAfter(true);
        indicatorAnimation.setDuration(300L);
        productDetail.bottomLine.startAnimation(indicatorAnimation);
    }

    /**
     * 页面滚动状态改变的时候回调
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
