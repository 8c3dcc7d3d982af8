/*
 * OK button of the evaluation confirm dialog: dismisses the dialog first, then asks the activity
 * to submit the evaluation.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 评价确认框的确定按钮：关闭对话框并提交评价
 *
 */
class EvaluateConfirmListener implements View.OnClickListener {
	final UiEvaluate activity;
	final Dialog dialog;

	EvaluateConfirmListener(UiEvaluate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.submitEvaluation();
	}
}
