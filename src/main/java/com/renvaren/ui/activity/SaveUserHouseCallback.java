/*
 * Completes a house binding. On errorCode 200 it takes the house from data, falling back to the
 * activity's own house when data has no houseId. If that house has no phone, it gets the verified
 * one. The house is stored under the activity's community and a success dialog is shown. Other
 * codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 绑定房屋完成：记下绑定的房屋，显示绑定成功
 */
class SaveUserHouseCallback extends HttpCallback {
	final UiBindingHouseActivity activity;

	SaveUserHouseCallback(UiBindingHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.optInt("errorCode", 0) == 200) {
			// 服务器返回绑定后的房屋（带绑定记录的 id），没有时用界面上的房屋
			HouseInfo house = JSON.parseObject(jsonObject.optString("data", "{}"), HouseInfo.class);
			// When data is missing, "{}" parses to a HouseInfo with a null houseId, which also
			// takes the fallback.
			if (house == null || house.getHouseId() == null) {
				house = activity.house;
			}
			// 房屋的电话即验证过的业主手机号，服务界面凭它判断已绑定房屋
			if (house.getPhone() == null) {
				house.setPhone(activity.phone);
			}
			AppPreferences.getInstance().addHouse(activity.community, house);
			activity.showSuccessDialog();
		} else {
			CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
		}
	}
}
