/*
 * Screen that starts Baidu push work when created and shows the menu_push options menu.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cn.com.firstcare.ihome.R;

import com.baidu.android.pushservice.PushManager;
import com.renvaren.common.BaseActivity;

public class PushActivity extends BaseActivity{
	private String pushKeys = "YOUR_API_KEYSecret Key：YOUR_SECRET_KEY";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push);
		// Passes the application context, which outlives this activity.
		PushManager.startWork(getApplicationContext(), 0, "api_key");
		initViews();
		initData();
	}
	
	private void initViews(){
		
	}
	
	private void initData(){
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_push, menu);
		// Returning true makes the menu shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == com.lee.wheel.R.id.action_settings) {
			// The settings item is reported as handled without any action; other items go to the
			// superclass.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
