/*
 * Connects the pull-to-refresh scroll view on the product detail screen to loadProductDetail, so
 * each pull requests the product again; the indicator stays on until onRefreshComplete is called,
 * as ProductInfoCallback does.
 */
package com.renvaren.ui.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新界面
 *
 */
 class ProductRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * 父对象
     */
     final UiProductDetail productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
     ProductRefreshListener(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 刷新界面
     *
     * @param refreshView
     */
    @Override
    public void onRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        productDetail.loadProductDetail();
    }
}
