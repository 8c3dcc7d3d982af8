/*
 * Handles the reply to an evaluation submit. On errorCode 200 it returns RESULT_OK with the list
 * position to the caller and closes the screen; otherwise it shows moreInfo.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 提交评价的回调：成功后把列表位置交回待评价页（它据此移除这一行）并关闭评价页
 *
 */
class EvaluateSubmitCallback extends HttpCallback {
	final UiEvaluate activity;
	final String position;

	EvaluateSubmitCallback(UiEvaluate activity, String position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (result.optInt("errorCode", 0) == 200) {
			CustomToast.showText("评价成功");
			Intent data = new Intent();
			data.putExtra("position", position);
			// setResult must come before finish for the caller's onActivityResult to receive the
			// position.
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
}
