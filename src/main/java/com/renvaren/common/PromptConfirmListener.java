/*
 * Base for prompt confirm buttons: onClick dismisses the dialog, then runs the subclass's confirm.
 */
package com.renvaren.common;

import android.app.Dialog;
import android.view.View;

/**
 * 提示对话框的确认按钮：关闭对话框后执行请求
 *
 */
abstract class PromptConfirmListener implements View.OnClickListener {
	final BaseActivity activity;
	/**
	 * Set by BaseActivity.showPrompt before the click listener is attached.
	 */
	Dialog dialog;

	PromptConfirmListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		confirm();
	}

	abstract void confirm();
}
