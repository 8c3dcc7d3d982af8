/*
 * Shows a medical menu with three entries. The order entry opens the examination card list, and
 * the other two open UiWebViewActivity with "title" and "url" extras.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

public class UiMedicalActivity extends BaseActivity implements
		OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_medical);
		this.setBackText(R.string.back);
		this.setTitle("");
		setBackVisible(true);
		bindClicks();
	}

	private void bindClicks() {
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.reservationPhysicalExamination).setOnClickListener(this);
		findViewById(R.id.medicalCenter).setOnClickListener(this);
	}





	@Override
	public void onClick(View v) {
		// One intent serves all three cases. CLEAR_TOP closes the activities above the target if
		// it is already in the back stack.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		case R.id.order:
			intent.setClass(this, UiMedicalExaminationCardActivity.class);
			startActivity(intent);
			break;
		case R.id.reservationPhysicalExamination:
			// Both web entries pass an empty title and differ only in the url extra they pass.
			intent.setClass(this, UiWebViewActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", "http://m.ikang.com/#serviceList");
			startActivity(intent);
			break;
		case R.id.medicalCenter:
			intent.setClass(this, UiWebViewActivity.class);
			intent.putExtra("title", "");
			intent.putExtra("url", "http://m.ikang.com/#hosp");
			startActivity(intent);
			break;
		}
	}

}
