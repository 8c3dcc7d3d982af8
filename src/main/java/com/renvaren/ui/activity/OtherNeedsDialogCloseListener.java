/*
 * Closes the dialog of the other-needs screen when its button is tapped; a null dialog makes the
 * click do nothing, and the activity itself stays open.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭事件监听器
 *
 */
 class OtherNeedsDialogCloseListener implements View.OnClickListener {

    /**
     * 父级对象
     */
     final UiOtherNeeds otherNeedsActivity;

    /**
     * 要关闭的dialog
     */
    final Dialog dialog;

    /**
     * 构造方法
     * @param otherNeedsActivity
     * @param dialog
     */
     OtherNeedsDialogCloseListener(UiOtherNeeds otherNeedsActivity,Dialog dialog) {
        this.otherNeedsActivity = otherNeedsActivity;
        this.dialog = dialog;
    }

    /**
     * 具体的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        if( dialog != null ){
            dialog.dismiss();
        }
    }
}
