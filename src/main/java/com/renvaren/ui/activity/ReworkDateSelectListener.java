/*
 * When the date wheel stops, records the chosen date and rebuilds timeOptions for it, then clears
 * any time slot chosen earlier.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;

import cn.com.firstcare.ihome.R;

import java.util.Arrays;

/**
 * 日期滚轮：记下所选日期；今天只列出还没过的时间段，其他日期列出全部时间段
 */
class ReworkDateSelectListener implements TosGallery.OnEndFlingListener {
	final UiEstateRework rework;

	ReworkDateSelectListener(UiEstateRework rework) {
		this.rework = rework;
	}

	@Override
	public void onEndFling(TosGallery gallery) {
		rework.dateIndex = gallery.getSelectedItemPosition();
		rework.selectedDate = rework.dateOptions.get(rework.dateIndex);
		rework.timeOptions.clear();
		// Index 0 is treated as today, so filterTimes fills in only the slots that haven't passed;
		// every other index gets all slots from list_time.
		if (rework.dateIndex == 0) {
			rework.filterTimes(rework.timeOptions);
		} else {
			rework.timeOptions.addAll(Arrays.asList(rework.getResources().getStringArray(R.array.list_time)));
		}
		// 时间段换了，之前选的时间段作废
		rework.selectedTime = "";
		// Refreshes the time wheel, because timeOptions was rebuilt in place.
		rework.timeAdapter.notifyDataSetChanged();
	}
}
