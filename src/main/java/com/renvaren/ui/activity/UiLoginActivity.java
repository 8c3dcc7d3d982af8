/*
 * Lets the user sign in with a username and password, or go to registration or password recovery.
 * The login button starts disabled, text watchers are attached to both fields, and the stored
 * username is then filled in. Pressing login trims both fields and hands them to RenvaRenApi.login
 * with a LoginCallback. Leaving with back clears the logged-in flag.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

/**
 * @ClassName: UiLoginActivity
 */
public class UiLoginActivity extends BaseActivity implements View.OnClickListener {
	EditText usernameInput;
	EditText passwordInput;
	Button loginButton;
	boolean usernameFilled;
	boolean passwordFilled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_login);
		setTitle(R.string.title_login);
		setBackText(R.string.back);
		setBackVisible(true);
		initViews();
	}

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);

		loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		loginButton.setEnabled(false);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.findPassword).setOnClickListener(this);
		// 设置监听
		usernameInput.addTextChangedListener(new LoginUsernameWatcher(this));
		passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
		// Set after the watchers are attached so the restored username passes through
		// LoginUsernameWatcher as if typed.
		usernameInput.setText(AppPreferences.getInstance().getUsername());

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// CLEAR_TOP brings an existing instance of the target to the front and closes activities
		// above it in the back stack, instead of stacking a second copy; the intent goes unused
		// when login is pressed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		case R.id.login:
			login();
			break;
		case R.id.register:
			intent.setClass(this, UiRegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.findPassword:
			intent.setClass(this, UiForgetPasswordActivity.class);
			startActivity(intent);
			break;
		}
	}

	private void login() {
		// Leading and trailing spaces are trimmed from both fields, so a password padded with
		// spaces is sent without them.
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		RenvaRenApi
				.login(this, new LoginCallback(this), username, password);
	}
	@Override
	public void onBackPressed() {
		// The flag is cleared before the default back handling finishes this activity.
		AppPreferences.getInstance().setLoggedIn(false);
		super.onBackPressed();
	}

}
