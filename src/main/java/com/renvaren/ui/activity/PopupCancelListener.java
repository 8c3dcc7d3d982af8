/*
 * Closes the given PopupDialog on click. Whatever was picked on the address wheel stays as it was;
 * nothing is reverted.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * 地址选择窗口的取消：关闭窗口
 */
class PopupCancelListener implements View.OnClickListener {
	final UiEstateRework rework;
	final PopupDialog dialog;

	PopupCancelListener(UiEstateRework rework, PopupDialog dialog) {
		this.rework = rework;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
