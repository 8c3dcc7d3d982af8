/*
 * Opens the shop application screen, setting only its layout, title, back button and back text,
 * with no handlers or data.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

/**
 * 申请开店
 */
public class UiOpenShopActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_open_shop);
		setTitle("申请开店");
		setBackText("返回");
		setBackVisible(true);
	}
}
