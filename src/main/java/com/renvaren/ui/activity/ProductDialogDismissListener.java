/*
 * Dismisses a dialog shown over the product detail screen when the bound view is tapped; it
 * changes no other state on the screen.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭dialog的事件
 *
 */
 class ProductDialogDismissListener implements View.OnClickListener {

    /**
     * 自己的top界面
     */
     final UiProductDetail productDetail;

    /**
     * dialog对象
     */
    final Dialog dialog;

    /**
     * 产品详细对象
     *
     * @param uiProductDetail
     * @param dialog
     */
     ProductDialogDismissListener(UiProductDetail uiProductDetail,
                                 Dialog dialog) {
        this.productDetail = uiProductDetail;
        this.dialog = dialog;
    }

    /**
     * 实现具体的事件处理
     */
    @Override
    public void onClick(View v) {
        // The dialog must not be null here, since this listener has no null check.
        dialog.dismiss();
    }
}
