/*
 * Sets the password for a phone number handed over in the intent, either to finish registration or
 * to reset a forgotten password, depending on the "isRegister" extra. The username and code extras
 * are read once in onCreate and reused by every request. The complete click checks the two fields,
 * then calls RenvaRenApi.register or RenvaRenApi.findPassword, while verifyCode calls
 * RenvaRenApi.login instead.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CustomToast;

public class UiFindPasswordActivity extends BaseActivity implements View.OnClickListener{
	EditText passwordEditText;
	EditText passwordAgainEditText;
	Button completeButton;
	boolean passwordAgainFilled;
	boolean passwordFilled;
	private String username;
	private String code;
	boolean isRegister;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_find_password);
		// Defaults to false when the extra is absent, so a caller that sends no flag gets the
		// password-reset flow.
		isRegister=getIntent().getBooleanExtra("isRegister", false);
		username = getIntent().getStringExtra("username");
	
		code = getIntent().getStringExtra("code");
	
		if(isRegister){
			setTitle(R.string.title_register);
		}else{
			setTitle(R.string.title_find_password);
		}
		setBackText(R.string.back);
		setBackVisible(true);
		
	
		initViews();
	}

	private void initViews() {
		TextView hintText=(TextView) findViewById(R.id.hint);
		hintText.setText(this.username);
		
		completeButton = (Button) findViewById(R.id.complete);
		completeButton.setOnClickListener(this);
		// No line in this class enables it again, so it stays off unless the watchers attached
		// below, which receive this activity, or other code turn it on.
		completeButton.setEnabled(false);
		
		
		passwordEditText = (EditText) findViewById(R.id.password);
		passwordAgainEditText=(EditText) findViewById(R.id.passwordAgain);
		
		passwordEditText.addTextChangedListener(new PasswordWatcher(this));
		passwordAgainEditText.addTextChangedListener(new PasswordAgainWatcher(this));
	}
	

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		switch (v.getId()) {
			case R.id.complete:
				if(isRegister){
					submitRegister();
				}else{
					submitPasswordReset();
				}
				
				break;
		}
		
	}


	private void submitPasswordReset() {
		String password = passwordEditText.getText().toString().trim();
		String passwordAgain = passwordAgainEditText.getText().toString().trim();
		// Both values are trimmed before comparing, so "abc123 " and "abc123" match; a mismatch
		// stops here without a request.
		if(!password.equals(passwordAgain)){
			CustomToast.showText("两次密码不一致，重新填写");
			return;
		}
		
		// The minimum of 6 counts trimmed characters and applies only on the reset path;
		// submitRegister has no length check.
		if(password.length()<6){
			CustomToast.showText("");
			return;
		}
		
		RenvaRenApi.findPassword(this,new FindPasswordSuccessCallback(this),username, password, code);
	}
	
	
	private void submitRegister() {
		String password = passwordEditText.getText().toString().trim();
		String passwordAgain = passwordAgainEditText.getText().toString().trim();
		if(!password.equals(passwordAgain)){
			CustomToast.showText("两次输入的密码不一致");

			return;
		}
		
		// The password goes both into the request and into the FindPasswordNextCallback
		// constructor.
		RenvaRenApi.register(this,new FindPasswordNextCallback(this,password),username, password, code);
	}
	
	void verifyCode(String code) {

		// Sends the username read in onCreate together with the code argument as the login pair.
		RenvaRenApi.login(this,new FindPasswordLoginCallback(this),username,code);
	}


}
