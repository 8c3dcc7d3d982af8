/*
 * Delete button of the product order screen; it only shows a not-yet-available toast and changes
 * nothing.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.utils.CustomToast;

/**
 * 商品订单界面右上角的删除：服务器没有删除订单的接口，只提示尚未开放
 *
 */
class DeleteButtonListener implements View.OnClickListener {
	final UiOrderProductActivity activity;

	DeleteButtonListener(UiOrderProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CustomToast.showText("正在建设中，敬请期待");
	}
}
