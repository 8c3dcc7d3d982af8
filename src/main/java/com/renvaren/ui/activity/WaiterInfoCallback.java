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
				String waiter = data.getString("waiterVo");
				if (waiter != null) {
					Waiter w = JSON.parseObject(waiter,
							Waiter.class);
					if (w != null) {
						discuss.goodNumText.setText("(" + w.getSupportNum()
								+ ")");
						discuss.badNumText.setText("(" + w.getNotSupportNum()
								+ ")");
					}
				}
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
