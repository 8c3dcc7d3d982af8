/*
 * Confirm button of the binding-success dialog. It closes the dialog, then finishes the binding
 * screen with RESULT_OK so the screen that started it can react to the result.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 绑定成功后确认：带着成功结果回到房屋搜索界面，由它再回到已绑定房屋列表
 */
class SuccessDialogListener implements View.OnClickListener {
	final UiBindingHouseActivity activity;
	final Dialog dialog;

	SuccessDialogListener(UiBindingHouseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
