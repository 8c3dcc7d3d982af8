/*
 * Shows the activity_ui_sign layout with the back control visible and sets its title and back text
 * in initViews; initSignList and initRewards have empty bodies.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

public class UiIntegralActivity extends BaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_sign);
		initViews();
	}

	private void initViews() {
		setBackText("");
		setTitle("");
		setBackVisible(true);
	}
	
	private void initSignList(){
		
	}
	
	private void initRewards(){
		
	}

}
