/*
 * Opens the detail screen of the staff member in the tapped ranking row, passing their waiterId.
 * Taps on rows whose item is not a Waiter do nothing.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvaren.bean.Waiter;

/**
 * 点击排行中的一行，打开该服务人员的详情页
 *
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
	final UiEstateSort activity;

	SortItemClickListener(UiEstateSort activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表头（下拉提示）没有对应的数据
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Waiter)) {
			return;
		}
		Intent intent = new Intent(activity, UiEstateDiscuss.class);
		// SINGLE_TOP reuses a detail screen that is already on top instead of stacking a second
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("waiterId", ((Waiter) item).getWaiterId());
		activity.startActivity(intent);
	}
}
