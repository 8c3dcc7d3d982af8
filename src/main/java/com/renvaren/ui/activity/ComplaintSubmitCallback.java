/*
 * Handles the reply to a submitted complaint: code 200 shows a success toast and closes the
 * complaint screen, any other code toasts the server's moreInfo text.
 */
package com.renvaren.ui.activity;

import org.json.JSONObject;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

/**
 * 投诉提交回调
 * 
 */
class ComplaintSubmitCallback extends HttpCallback {
	final UiEstateComplaints complaints;
	
	ComplaintSubmitCallback(UiEstateComplaints complaints) {
		this.complaints = complaints;
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		// A missing errorCode counts as 0 and so takes the failure branch.
		if (json.optInt("errorCode", 0) == 200) {
			CustomToast.showText("投诉成功");
			complaints.finish();
		} else {
			CustomToast.showText("" + json.optString("moreInfo", ""));
		}
	}
}
