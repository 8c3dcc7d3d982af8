/*
 * Shows an order menu whose four entries share one click handler. Repair orders open
 * UiEstateOrder, and product orders open UiOrderProductActivity with a "sign" extra. The other two
 * entries only show a toast.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.utils.CustomToast;

/**
 * 订单
 */
public class UiOrderActivity extends BaseActivity implements
		OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_order);
		setTitle(R.string.title_order);
		setBackText("返回");
		setBackVisible(true);
		// Must come after setContentView, since it looks the entries up in the layout.
		bindClickListeners();
	}

	/**
	 * 设值监听器事件
	 */
	private void bindClickListeners() {

		this.findViewById(R.id.repairOrderLayer).setOnClickListener(this);
		this.findViewById(R.id.repairPayLayer).setOnClickListener(this);
		this.findViewById(R.id.productOrderLayer).setOnClickListener(this);
		this.findViewById(R.id.serviceLayer).setOnClickListener(this);
	}

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		// Built before the switch, and used only by the two entries that start an activity.
		Intent intent = new Intent();
		// If the target activity already runs in this task, the activities above it are cleared
		// instead of stacking a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		case R.id.serviceLayer:
			CustomToast.showText("正在建设中，敬请期待");
			break;
		case R.id.repairOrderLayer:
			intent.setClass(UiOrderActivity.this, UiEstateOrder.class);
			startActivity(intent);
			break;
		case R.id.repairPayLayer:
			CustomToast.showText("正在建设中，敬请期待");
			break;
		case R.id.productOrderLayer:
			intent.setClass(UiOrderActivity.this, UiOrderProductActivity.class);
			// The product screen receives "sign" set to "my".
			intent.putExtra("sign", "my");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
