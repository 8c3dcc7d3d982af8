/*
 * Collects a free-text request with the user's name and phone, checks them, and asks for
 * confirmation before submitting. The phone field is filled in from the stored username, and the
 * selected community's payment phone is shown. On submit, onClick checks the input and stores the
 * request text, the phone and the UTF-8-encoded name in fields. It then opens a dialog whose
 * listeners receive this activity.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;

import java.util.Timer;

public class UiOtherNeeds extends BaseActivity implements View.OnClickListener {
	private EditText phoneInput, nameInput, needsInput;
	private TextView payPhoneView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_other_needs);
		setBackText("返回");
		setBackVisible(true);
		setTitle("其他需求");
		findViewById(R.id.submit).setOnClickListener(this);

		// 用户名手机号
		needsInput = (EditText) findViewById(R.id.estate_other_needs);
		phoneInput = (EditText) findViewById(R.id.et_user_phone);
		// The stored username is used as the initial phone number.
		phoneInput.setText(AppPreferences.getInstance().getUsername());
		nameInput = (EditText) findViewById(R.id.et_user_name);
		payPhoneView = (TextView) findViewById(R.id.tv_phone);
		// The preferences must already hold a selected community, or this call fails.
		payPhoneView.setText(AppPreferences.getInstance().getSelectedCommunity().getPayPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// Checks stop at the first failure, which shows one toast. The order is: empty
			// request, over 200 characters, empty name, empty phone, bad phone format.
			needsText = needsInput.getText().toString();
			if (StringUtils.isBlank(needsText)) {
				CustomToast.showText("输入数据不能为空");
				return;
			}
			// String.length counts UTF-16 units, so 200 Chinese characters pass and 201 are
			// rejected.
			if (needsText.length() > 200) {
				CustomToast.showText("最多输入200个字");
				return;
			}
			if (StringUtils.isBlank(nameInput.getText().toString())) {
				CustomToast.showText("用户名不能为空");
				return;
			}
			phone = phoneInput.getText().toString();
			if (StringUtils.isBlank(phone)) {
				CustomToast.showText("手机号码不能为空");
				return;
			}
			if (!CommonUtils.isPhoneNumber(phone)) {
				CustomToast.showText("手机号格式不正确");
				return;
			}
			// Set only after every check passes, so the fields hold checked values when the dialog
			// opens.
			encodedName = CodecUtils.encode(nameInput.getText().toString(),
					"utf-8");
			showSubmitDialog(this);
			break;
		}
	}

	/**
	 * Hold the last checked input in package-visible fields for code given this activity, such as
	 * the dialog listeners.
	 */
	String phone;
	String needsText;
	String encodedName;

	int retryCount = 2;

	/**
	 * Each call creates a new Timer that runs CountdownTask right away and then every 1000 ms; the
	 * timer is not kept here.
	 */
	public void startCountdown() {
		Timer timer = new Timer();
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	public void showSubmitDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText("提交需求");
		((TextView) dialog.findViewById(R.id.content)).setText("您确定要提交需求？");
		dialog.findViewById(R.id.order_detail).setOnClickListener(new OtherNeedsDialogCloseListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new OtherNeedsSubmitListener(this, dialog));
		// Outside touches and the back key are ignored, so only the two button listeners close the
		// dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
}
