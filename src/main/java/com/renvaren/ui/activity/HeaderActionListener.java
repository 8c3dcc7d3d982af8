/*
 * Click handler for the header's right-hand button; it does nothing but call
 * UiBindingHouseActivity.bindHouse.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 标题栏右侧“绑定”按钮
 */
class HeaderActionListener implements View.OnClickListener {
	final UiBindingHouseActivity activity;

	HeaderActionListener(UiBindingHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindHouse();
	}
}
