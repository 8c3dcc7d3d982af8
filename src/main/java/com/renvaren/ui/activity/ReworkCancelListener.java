/*
 * Dismisses rework.dialog on click, and does nothing if no dialog has been created yet.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 提交确认对话框的取消：关闭对话框
 */
class ReworkCancelListener implements View.OnClickListener {
	final UiEstateRework rework;

	ReworkCancelListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onClick(View v) {
		if (rework.dialog != null) {
			rework.dialog.dismiss();
		}
	}
}
