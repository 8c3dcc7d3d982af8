/*
 * Click handler for the product detail screen whose onClick does nothing, so a view given it
 * reacts to taps with no action.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 产品详情页面的点击事件
 *
 */
 class ProductNoOpClickListener implements View.OnClickListener {
    /**
     * 父界面对象
     */
    final UiProductDetail productDetail;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     */
     ProductNoOpClickListener(UiProductDetail uiProductDetail) {
        this.productDetail = uiProductDetail;
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View v) {
        // do nothing;
    }
}
