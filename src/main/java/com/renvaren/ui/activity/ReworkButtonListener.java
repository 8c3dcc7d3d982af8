/*
 * Header back button that finishes UiEstateRework without setting a result.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 标题栏返回：关闭物业返修
 */
class ReworkButtonListener implements View.OnClickListener {
	final UiEstateRework rework;

	ReworkButtonListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onClick(View v) {
		rework.finish();
	}
}
