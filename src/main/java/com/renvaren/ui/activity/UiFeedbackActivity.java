/*
 * Collects free-text feedback. The submit click reads the content field and trims it, then either
 * shows a toast when nothing is left or passes the text to RenvaRenApi.addAdviseInfo, along with a
 * FeedbackSubmitCallback that is given this activity.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CustomToast;

public class UiFeedbackActivity extends BaseActivity implements View.OnClickListener{
	EditText contentEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_feedback);
		setTitle(R.string.title_feedback);
		setBackText("");
		
		setBackVisible(true);
		
	
		initViews();
	}

	private void initViews() {
		findViewById(R.id.submit).setOnClickListener(this);
		contentEditText = (EditText) findViewById(R.id.content);
	}
	

	@Override
	public void onClick(View v) {
		// Trimming first means input made only of spaces counts as empty and is never sent.
		String content =contentEditText.getText().toString().trim();
		if(content.equals("")){
			CustomToast.showText("请输入您的宝贵意见");
		}else{
			RenvaRenApi.addAdviseInfo(this,new FeedbackSubmitCallback(this),content);
		}
	}

}
