/*
 * Closes the about-us phone dialog when its close button is tapped, with no other effect on the
 * activity.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关于我们电话dialog关闭按钮的listener
 *
 */
class AboutUsDialogDismissListener implements View.OnClickListener {

    /**
     * 父亲关于我们页面
     */
    final UiAboutUsActivity aboutUsActivity;

    /**
     * 要关闭的dialog
     */
    final Dialog dialog;

    /**
     * 构造方法
     *
     * @param activity
     * @param dialog
     */
    AboutUsDialogDismissListener(UiAboutUsActivity activity, Dialog dialog) {
        this.aboutUsActivity = activity;
        this.dialog = dialog;
    }

    /**
     * 界面点击事件
     */
    @Override
    public void onClick(View v) {
        // Dismiss only hides this one dialog; the activity behind it stays open.
        dialog.dismiss();
    }
}
