/*
 * Calls the repair phone number of the community stored as selected in AppPreferences, starting
 * the call from the given context, then closes rework.dialog.
 */
package com.renvaren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvaren.common.AppPreferences;

/**
 * 拨打当前社区的报修电话，然后关闭对话框
 */
class ReworkCallListener implements View.OnClickListener {
	final UiEstateRework rework;
	final Context context;

	ReworkCallListener(UiEstateRework rework, Context context) {
		this.rework = rework;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String phone = AppPreferences.getInstance().getSelectedCommunity().getRepairsPhone();
		// ACTION_CALL places the call directly instead of opening the dialer; Android requires the
		// CALL_PHONE permission for it.
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		rework.dialog.dismiss();
	}
}
