/*
 * Applies a community switch after the server confirms it. The user houses in the returned
 * community are stored, the push tag moves from the old selected community to the new one, and
 * UiMainActivity opens in a fresh task as this screen closes. Non-200 replies toast moreInfo.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CollectionUtils;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 保存所选社区后：记下用户在该社区的房屋，切换当前社区，重新打开主界面
 */
class SelectCommunityCallback extends HttpCallback {
	final UiCommunitysActivity activity;

	SelectCommunityCallback(UiCommunitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		if (jsonObject.optInt("errorCode", 0) == 200) {
			CommunityVo vo = JSON.parseObject(jsonObject.optString("data", "{}"), CommunityVo.class);
			// A null parse ends here with no toast, keeping the old community.
			if (vo == null) {
				return;
			}
			List<HouseInfo> houses = vo.getUserHouseVos();
			if (!CollectionUtils.isEmpty(houses)) {
				for (HouseInfo house : houses) {
					AppPreferences.getInstance().addHouse(vo, house);
				}
			}
			// 先退出旧社区的推送标签，再换成新社区的
			CommonUtils.removePushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
			AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(vo));
			// Reading the community back through getSelectedCommunity makes the new tag come from
			// the value just saved.
			CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
			Intent intent = new Intent(activity, UiMainActivity.class);
			// NEW_TASK together with CLEAR_TASK removes every activity from the old task, so
			// pressing back on the new main screen doesn't return to older screens.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
		} else {
			CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
		}
	}
}
