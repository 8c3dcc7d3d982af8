/*
 * Confirm button of the rework dialog. It closes rework.dialog, then submits the order through the
 * inherited EstateOrderTask.submit with TYPE_REWORK.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 物业返修确认对话框的“确定”：关闭对话框，作为返修提交报修单
 */
class ReworkSubmitListener extends EstateOrderTask implements View.OnClickListener {
	final UiEstateRework rework;

	ReworkSubmitListener(UiEstateRework rework, String name, String phone, String address, String time,
			String description, String money, String houseId, String serviceTime) {
		super(rework, name, phone, address, time, description, money, houseId);
		this.rework = rework;
	}

	@Override
	public void onClick(View v) {
		rework.dialog.dismiss();
		// photoPaths is read at click time, so photos removed before confirming are left out.
		submit(rework.photoPaths, TYPE_REWORK);
	}
}
