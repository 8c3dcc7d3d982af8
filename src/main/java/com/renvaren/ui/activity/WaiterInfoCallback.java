/*
 * Updates the support and non-support counts on the discussion screen from the waiterVo in the
 * reply, then toasts the resDetail text when it is not empty.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.Waiter;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务员信息的回调处理
 * 
 */
class WaiterInfoCallback extends HttpCallback {
	final UiEstateDiscuss discuss;
	WaiterInfoCallback(UiEstateDiscuss uiEstateDiscuss) {
		this.discuss = uiEstateDiscuss;
	}
	
	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		try {
			JSONObject data = result.optJSONObject("data");
			if (data != null) {
				// getString throws when waiterVo is missing; the catch then only logs it and skips
				// all updates below.
				String waiterJson = data.getString("waiterVo");
				if (waiterJson != null) {
					Waiter waiter = JSON.parseObject(waiterJson,
							Waiter.class);
					if (waiter != null) {
						discuss.goodNumText.setText("(" + waiter.getSupportNum()
								+ ")");
						discuss.badNumText.setText("(" + waiter.getNotSupportNum()
								+ ")");
					}
				}
				// Reads resDetail; a missing key throws here, after the counts have already been
				// shown.
				String resInfo = data.getString("resDetail");
				if (resInfo != null && resInfo.length() > 0) {
					CustomToast.showText(resInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
