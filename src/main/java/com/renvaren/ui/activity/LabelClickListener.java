/*
 * Forwards a label tap to the discussion screen's addLabelNum, reached through the data callback
 * that created this listener.
 */
package com.renvaren.ui.activity;

import android.view.View;

// 单个标签点击增加数量
class LabelClickListener implements View.OnClickListener {
	final DiscussDataCallback callback;

	LabelClickListener(DiscussDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {

		callback.discuss.addLabelNum(view);

	}

}
