/*
 * Save-button handler that calls UiEditAddress.saveAddress and nothing else.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 编辑地址界面的保存按钮
 *
 */
class SaveClickListener implements View.OnClickListener {
	final UiEditAddress activity;

	SaveClickListener(UiEditAddress activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.saveAddress();
	}
}
