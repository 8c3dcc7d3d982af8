/*
 * Dismisses the time-picker dialog on click, leaving the wheel selections and timeText unchanged.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * 关闭时间选择窗口
 */
class PopupDismissListener implements View.OnClickListener {
	final UiEstateRework rework;
	final PopupDialog dialog;

	PopupDismissListener(UiEstateRework rework, PopupDialog dialog) {
		this.rework = rework;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
