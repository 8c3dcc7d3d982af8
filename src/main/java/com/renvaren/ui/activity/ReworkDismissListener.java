/*
 * Dismisses rework.dialog on click, and does nothing if no dialog has been created yet.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 拨打电话对话框的取消：关闭对话框
 */
class ReworkDismissListener implements View.OnClickListener {
	final UiEstateRework rework;

	ReworkDismissListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onClick(View v) {
		if (rework.dialog != null) {
			rework.dialog.dismiss();
		}
	}
}
