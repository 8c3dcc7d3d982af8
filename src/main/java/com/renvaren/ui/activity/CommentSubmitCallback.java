/*
 * Handles the server reply to a submitted comment: on errorCode 200 it shows a toast, empties the
 * input box and reloads the comment list from the first page.
 */
package com.renvaren.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

/**
 * 评论提交回调
 * 
 */
class CommentSubmitCallback extends HttpCallback {
	final UiEstateDiscuss uiEstateDiscuss;
	
	CommentSubmitCallback(UiEstateDiscuss uiEstateDiscuss) {
		this.uiEstateDiscuss = uiEstateDiscuss;
	}
	
	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		
		try {
			// Any other code is ignored; a reply without errorCode makes getInt throw, which is
			// only logged.
			if (result.getInt("errorCode") == 200) {
				CustomToast.showText("评论成功");
				uiEstateDiscuss.commentEdit.setText("");
				// Page goes back to 1 and the list is cleared before loading, so the reload
				// refills the list instead of appending another page.
				uiEstateDiscuss.page = 1;
				uiEstateDiscuss.commentList.clear();
				uiEstateDiscuss.loadComments();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
