/*
 * Fills UiBindingHouseActivity's phone list from the reply's data array and refreshes its adapter.
 * Non-200 replies toast moreInfo and keep the previous list.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房屋业主的手机号列表加载完成
 */
class PhoneListCallback extends HttpCallback {
	final UiBindingHouseActivity activity;

	PhoneListCallback(UiBindingHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.optInt("errorCode", 0) == 200) {
			// Clearing first makes a repeat load replace the list rather than append to it; when
			// the data array is missing, the list ends up empty.
			activity.phoneList.clear();
			JSONArray array = jsonObject.optJSONArray("data");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					activity.phoneList.add(array.optString(i));
				}
			}
			activity.listAdapter.notifyDataSetChanged();
		} else {
			CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
		}
	}
}
