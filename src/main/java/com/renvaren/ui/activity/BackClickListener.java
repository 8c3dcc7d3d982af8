/*
 * Click handler that sends the title bar's back button to the activity's onBackPressed, so it
 * behaves like the system back key.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * 地址界面自带标题栏的返回按钮
 *
 */
class BackClickListener implements View.OnClickListener {
	final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
