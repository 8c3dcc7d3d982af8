/*
 * Handles the call button of the about-us phone dialog: it dismisses the dialog and opens a dial
 * screen for the number shown in the phone view.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * 关于我们里面的电话的listener
 * 
 */
class AboutUsCallListener implements View.OnClickListener {

	/**
	 * 关于我们的页面
	 */
	final UiAboutUsActivity aboutUsActivity;

	/**
	 * 关于我们的dialog对象
	 */
	final Dialog dialog;

	/**
	 * 显示电话号码的view
	 */
	final TextView phoneView;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 * @param dialog
	 * @param phoneView
	 */
	AboutUsCallListener(UiAboutUsActivity activity, Dialog dialog, TextView phoneView) {
		this.aboutUsActivity = activity;
		this.dialog = dialog;
		this.phoneView = phoneView;
	}

	/**
	 * 点击对象
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The number is read from the view at click time, so the tel: URI matches what the dialog
		// shows at that moment.
		Uri data = Uri.parse("tel:" + phoneView.getText().toString());
		intent.setData(data);
		aboutUsActivity.startActivity(intent);
	}

}
