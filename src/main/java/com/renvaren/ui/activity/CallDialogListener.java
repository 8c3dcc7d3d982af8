/*
 * Confirm button of the call dialog: dismisses the dialog, then calls the community's phone
 * number.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 确认后拨打物业电话
 */
class CallDialogListener implements View.OnClickListener {
	final UiBindingHouseActivity activity;
	final Dialog dialog;

	CallDialogListener(UiBindingHouseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// ACTION_CALL dials at once without showing the dialer screen, and it needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.community.getPhone()));
		activity.startActivity(intent);
	}
}
