/*
 * Applies a choice from the product spec dialog: the dialog is closed and the chosen option's text
 * is copied into the detail screen's productNumText.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * 选择产品规格事件对象
 *
 */
 class ProductSpecSelectListener implements View.OnClickListener {

    /**
     * 父对象
     */
     final UiProductDetail productDetail;

    /**
     * 当前选中的dialog
     */
    final Dialog dialog;

    /**
     * 选择的view
     */
    final TextView selectedView;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     * @param dialog
     * @param selectedView
     */
     ProductSpecSelectListener(UiProductDetail uiProductDetail,
                              Dialog dialog, TextView selectedView) {
        this.productDetail = uiProductDetail;
        this.dialog = dialog;
        this.selectedView = selectedView;
    }

    /**
     * 具体的点击事件
     */
    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The text comes from the option view given at construction, not from the clicked view v,
        // so each option needs its own listener.
        productDetail.productNumText.setText(this.selectedView.getText());

    }
}
