/*
 * Shows the selected community's payment phone number. The call button opens a confirmation dialog
 * whose confirm button is wired to CallPayPhoneListener with the dialog and context.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;

/**
 * 缴费的activity
 */
public class UiPayMoney extends BaseActivity implements View.OnClickListener {
	private TextView callEstateView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pay_money);
		findViewById(R.id.call_button).setOnClickListener(this);
		setBackVisible(true);
		setBackText("返回");
		setTitle("缴费");
		callEstateView = (TextView) findViewById(R.id.call_estate);
		// The preferences must already hold a selected community.
		callEstateView.setText(AppPreferences.getInstance().getSelectedCommunity().getPayPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_button:
			showCallDialog(this);
			break;
		}
	}

	/**
	 * Static and taking a Context, so any screen can show it. The cancel button is wired to
	 * DialogCloseListener, and outside touches and the back key are ignored.
	 */
	public static void showCallDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText("拨打电话");
		((TextView) dialog.findViewById(R.id.content)).setText("拨打物业电话？");
		dialog.findViewById(R.id.order_detail).setOnClickListener(new DialogCloseListener(dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new CallPayPhoneListener(dialog, context));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

}
