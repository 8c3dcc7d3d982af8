/*
 * Confirm button of the repair dialog on UiMyEstate. It closes estate.dialog, then calls the
 * inherited EstateOrderTask.submit with the activity's photo paths and TYPE_REPAIR.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 物业报修确认对话框的“确定”：关闭对话框，提交报修单
 */
class RepairSubmitListener extends EstateOrderTask implements View.OnClickListener {
	final UiMyEstate estate;

	RepairSubmitListener(UiMyEstate estate, String name, String phone, String address, String time,
			String description, String money, String houseId, String serviceTime) {
		super(estate, name, phone, address, time, description, money, houseId);
		this.estate = estate;
	}

	@Override
	public void onClick(View v) {
		estate.dialog.dismiss();
		submit(estate.photoPaths, TYPE_REPAIR);
	}
}
