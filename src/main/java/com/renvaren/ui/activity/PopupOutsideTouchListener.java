/*
 * Dismisses the rework photo popup when a finger is lifted at a point above the top edge of its
 * pop_layout view.
 */
package com.renvaren.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.firstcare.ihome.R;

/**
 * 点在拍照菜单上方的半透明区域时关闭菜单
 */
class PopupOutsideTouchListener implements View.OnTouchListener {
	final UiEstateRework rework;

	PopupOutsideTouchListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = rework.photoMenuView.findViewById(R.id.pop_layout).getTop();
		if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < top) {
			rework.photoPopup.dismiss();
		}
		// Returning true marks every touch delivered to this view as handled.
		return true;
	}
}
