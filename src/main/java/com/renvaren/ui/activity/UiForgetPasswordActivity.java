/*
 * First step of password recovery: the user enters a phone number, requests a verification code,
 * types it back, and on a match moves to UiFindPasswordActivity. The send-code click calls
 * RenvaRenApi.validateFindPassword with a ForgetPasswordCodeCallback. The verificationCode field
 * starts null, and the next step refuses to proceed while it is still null. startCountDown runs a
 * VerifyCountdownTimer given this activity.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.widget.EnableButton;

public class UiForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
	EditText phoneEditText;
	EditText codeEditText;
	EnableButton sendCodeButton;
	EnableButton nextButton;
	
	String verificationCode;
	
	boolean codeButtonReady=true;
	boolean codeFilled;
	boolean phoneFilled;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_forget_password);
		setTitle(R.string.title_forget_password);
		setBackText(R.string.back);
		setBackVisible(true);
		
	
		initViews();
	}

	private void initViews() {
		sendCodeButton = (EnableButton) findViewById(R.id.verificationCode);
		sendCodeButton.setOnClickListener(this);
		
		nextButton=(EnableButton) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		// Both buttons start disabled; the phone and code watchers attached below receive this
		// activity.
		nextButton.setEnabled(false);
		sendCodeButton.setEnabledBackground(R.drawable.button_round_yellow_no_bround_enable);
		sendCodeButton.setEnabled(false);
		
		
		phoneEditText = (EditText) findViewById(R.id.username);
		codeEditText = (EditText) findViewById(R.id.code);
		
		phoneEditText.addTextChangedListener(new PhoneNumberWatcher(this));
		codeEditText.addTextChangedListener(new CodeWatcher(this));
	}
	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		switch (v.getId()) {
			case R.id.verificationCode:
				sendVerificationCode();
				break;

			case R.id.next:
				String phone=phoneEditText.getText().toString().trim();
				// Format is checked before the code, so a bad number is reported even when the
				// code matches.
				if(!CommonUtils.isPhoneNumber(phone)){
					CustomToast.showText("手机号码格式错误");
					return;
				}
				
				if(verificationCode==null){
					CustomToast.showText("");
					return;
				}
				
				// Only the typed value is trimmed; the stored code is compared exactly as it is.
				if(!codeEditText.getText().toString().trim().equals(verificationCode)){
					CustomToast.showText("手机验证码错误");
					return;
				}
				intent.setClass(this, UiFindPasswordActivity.class);
				intent.putExtra("username", phone);
				// No "isRegister" extra is added, so UiFindPasswordActivity reads false and runs
				// the reset flow.
				intent.putExtra("code", verificationCode);
				startActivity(intent);
				finish();
				
		
				break;
		}
		
	}
	

	private void sendVerificationCode() {
		String phone =phoneEditText.getText().toString().trim();
		// An empty or all-space number sends no request and shows nothing.
		if(!phone.equals("")){
			RenvaRenApi.validateFindPassword(this,new ForgetPasswordCodeCallback(this),phone);
		}
	}
	
	final void startCountDown(){
		// 60000 ms total with 1000 ms ticks gives 60 ticks; each call creates and starts a new
		// timer.
		VerifyCountdownTimer timer = new VerifyCountdownTimer(this,60000, 1000);  
        timer.start();  
	}


}
