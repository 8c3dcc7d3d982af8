/*
 * Shows the static privacy and security layout under the service-terms title, with a back button.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

public class UiPrivacySecurityActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_privacy_security);
		setTitle(R.string.title_service_terms);
		setBackText(R.string.back);
		setBackVisible(true);
	}

}
