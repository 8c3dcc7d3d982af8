/*
 * Collects three star ratings and a required text review for the order whose id arrives in the
 * intent. A confirmation dialog must be accepted before submitting. submitEvaluation sends the
 * ratings, the encoded text and the order id through RenvaRenApi, and passes the intent's position
 * extra to the callback.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CodecUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

public class UiEvaluate extends BaseActivity implements View.OnClickListener {
	private RatingBar ratingBar1, ratingBar2, ratingBar3;
	private EditText contentEdit;
	private Button submitButton;
	private String orderId;
	private int rating1, rating2, rating3;
	private String evaluateContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_evaluate);
		setTitle("评价");
		setBackText("返回");
		setBackVisible(true);

		// May be null if the intent has no "id" extra. It is sent unchanged with the score.
		orderId = getIntent().getStringExtra("id");

		ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
		ratingBar2 = (RatingBar) findViewById(R.id.ratingBar2);
		ratingBar3 = (RatingBar) findViewById(R.id.ratingBar3);

		contentEdit = (EditText) findViewById(R.id.tv_evaluate);
		submitButton = (Button) findViewById(R.id.submit);

		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			if (StringUtils.isBlank(contentEdit.getText().toString())) {
				CustomToast.showText("评价内容不能为空");
			} else {
				// The text is captured and encoded at click time, so later edits before confirming
				// are not sent.
				evaluateContent = contentEdit.getText().toString();
				evaluateContent = CodecUtils.encode(evaluateContent, "utf-8");
				showConfirmDialog(this);
			}
			break;
		default:
			break;
		}
	}

	public void submitEvaluation() {
		// Ratings are cut down to whole numbers, so 3.5 stars becomes 3.
		rating1 = (int) ratingBar1.getRating();
		rating2 = (int) ratingBar2.getRating();
		rating3 = (int) ratingBar3.getRating();
		// Read only at submit time and handed to the callback unchanged.
		String position = getIntent().getStringExtra("position");
		RenvaRenApi.addRepairScore(this, new EvaluateSubmitCallback(this, position), rating1 + "", rating2 + "", rating3
				+ "", evaluateContent, orderId);
	}

	public void showConfirmDialog(Context context) {
		// A new dialog is built on every click. It can only be closed through its two buttons.
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		TextView titleText = (TextView) dialog.findViewById(R.id.title);
		titleText.setText("提交评价");
		TextView contentText = (TextView) dialog.findViewById(R.id.content);
		contentText.setText("您确定要提交评价？");
		dialog.findViewById(R.id.order_detail).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new EvaluateConfirmListener(this, dialog));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
}
