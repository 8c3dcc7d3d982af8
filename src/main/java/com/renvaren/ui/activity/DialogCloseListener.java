/*
 * Generic click handler that dismisses the dialog given at construction, and does nothing if that
 * dialog is null.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭dialog的回调函数
 *
 */
final class DialogCloseListener implements View.OnClickListener {

    /**
     * 要关闭的dialog
     */
    final Dialog dialog;

    /**
     * 构造方法
     *
     * @param dialog
     */
    DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 响应事件
     */
    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
