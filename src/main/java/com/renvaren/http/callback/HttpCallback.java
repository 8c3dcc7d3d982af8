/*
 * Adapts the generic JSON callback: progress is ignored, and errors go through onFailure to a
 * toast. Subclasses may override onFailure.
 */
package com.renvaren.http.callback;

import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * JSON请求回调：成功时交给onSuccess，出错时交给onFailure（默认提示错误信息）
 *
 */
public abstract class HttpCallback implements com.renvaren.http.HttpCallback<JSONObject> {

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		onFailure(errorCode, errorMessage);
	}

	public void onFailure(int errorCode, String err) {
		// A null message shows an empty toast instead of failing.
		CustomToast.showText(err == null ? "" : err);
	}

	@Override
	public abstract void onSuccess(JSONObject result);

}
