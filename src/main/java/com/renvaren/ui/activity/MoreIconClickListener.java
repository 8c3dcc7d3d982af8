/*
 * Click handler on a label view that passes the clicked view to MoreIconActivity.addLabelNum.
 */
package com.renvaren.ui.activity;

import android.view.View;

// 更多标签页：点击标签增加数量
class MoreIconClickListener implements View.OnClickListener {
	final MoreIconActivity activity;

	MoreIconClickListener(MoreIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addLabelNum(view);
	}
}
