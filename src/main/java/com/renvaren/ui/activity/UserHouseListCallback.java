/*
 * On errorCode 200, replaces the binding screen's list of bound houses with the server's reply and
 * refreshes houseAdapter. On other codes the old list stays and moreInfo is toasted.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.HouseInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 已绑定房屋列表加载完成
 */
class UserHouseListCallback extends HttpCallback {
	final UiBindHomeActivity activity;

	UserHouseListCallback(UiBindHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.optInt("errorCode", 0) == 200) {
			activity.houses.clear();
			// A missing data field falls back to "[]", so the screen ends up with no houses rather
			// than keeping the old ones.
			List<HouseInfo> list = JSON.parseArray(jsonObject.optString("data", "[]"), HouseInfo.class);
			if (list != null) {
				activity.houses.addAll(list);
			}
			activity.houseAdapter.notifyDataSetChanged();
		} else {
			CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
		}
	}
}
