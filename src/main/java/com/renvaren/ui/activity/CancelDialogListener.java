/*
 * Cancel button of the call-the-property dialog; it only dismisses the dialog it was given.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭拨打物业电话的对话框
 */
class CancelDialogListener implements View.OnClickListener {
	final UiBindingHouseActivity activity;
	final Dialog dialog;

	CancelDialogListener(UiBindingHouseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
