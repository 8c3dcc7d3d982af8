/*
 * When the time wheel stops, records the time slot at the chosen index.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;
import com.renvaren.utils.CustomToast;

/**
 * 时间段滚轮：记下所选时间段；今天已没有时间段时提示预定明天
 */
class ReworkTimeSelectListener implements TosGallery.OnEndFlingListener {
	final UiEstateRework rework;

	ReworkTimeSelectListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onEndFling(TosGallery gallery) {
		rework.timeIndex = gallery.getSelectedItemPosition();
		// An empty list means today has no open slot left; selectedTime stays empty and the toast
		// asks for a time tomorrow.
		if (rework.timeOptions.size() == 0) {
			CustomToast.showText("请预定明天的时间");
		} else {
			rework.selectedTime = rework.timeOptions.get(rework.timeIndex);
		}
	}
}
