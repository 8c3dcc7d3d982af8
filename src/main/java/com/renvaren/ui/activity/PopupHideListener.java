/*
 * Dismisses the address picker on click. ReworkHouseSelectListener has already stored the chosen
 * house and its houseId when the wheel stopped, so nothing is saved here.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * 地址选择窗口的确定：地址已随滚轮选中，关闭窗口
 */
class PopupHideListener implements View.OnClickListener {
	final UiEstateRework rework;
	final PopupDialog dialog;

	PopupHideListener(UiEstateRework rework, PopupDialog dialog) {
		this.rework = rework;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
