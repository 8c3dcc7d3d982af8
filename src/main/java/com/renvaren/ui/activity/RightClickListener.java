/*
 * Header right-button handler that calls UiEditAddress.deleteAddress and nothing else.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 编辑地址界面右上角：删除该地址
 *
 */
class RightClickListener implements View.OnClickListener {
	final UiEditAddress activity;

	RightClickListener(UiEditAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.deleteAddress();
	}
}
