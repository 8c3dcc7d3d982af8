/*
 * Confirms the time picker on UiEstateRework. A wheel that was never flung leaves its selection
 * empty, so the first option is used instead; the date and time are then joined into timeText.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

/**
 * 时间选择窗口的确定：没滚动过的滚轮取第一项，显示所选日期和时间段
 */
class PopupConfirmListener implements View.OnClickListener {
	final UiEstateRework rework;
	final PopupDialog dialog;

	PopupConfirmListener(UiEstateRework rework, PopupDialog dialog) {
		this.rework = rework;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (rework.selectedDate.equals("") && rework.dateOptions.size() > 0) {
			rework.selectedDate = rework.dateOptions.get(0);
		}
		// 今天已没有可选的时间段时留空，提交时会提示选择时间
		if (rework.selectedTime.equals("") && rework.timeOptions.size() > 0) {
			rework.selectedTime = rework.timeOptions.get(0);
		}
		// No separator is inserted between the two parts, and an empty time leaves only the date
		// shown.
		rework.timeText.setText(rework.selectedDate + rework.selectedTime);
		dialog.dismiss();
	}
}
