/*
 * Adds one to the quantity shown in a text view on each tap, using the view's text as the only
 * store of the count.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 增加事件
 *
 */
 class CartQuantityIncreaseListener implements View.OnClickListener{

    /**
     * 父界面
     */
    final UiProductDetail productDetail;

    /**
     * 数量
     */
    final TextView quantityView;

    /**
     * 构造方法，进行相关的更新
     *
     * @param uiProductDetail
     * @param quantityView
     */
     CartQuantityIncreaseListener(UiProductDetail uiProductDetail, TextView quantityView) {
        this.productDetail = uiProductDetail;
        this.quantityView = quantityView;
    }

    /**
     * 数量增加的动作
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The text must hold a decimal integer or parseInt throws NumberFormatException. Example:
        // 3 becomes 4.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        quantityView.setText("" + (quantity + 1));
    }
}
