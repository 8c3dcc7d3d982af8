/*
 * Handles the server's reply to binding a house from the community-selection screen. On errorCode
 * 200 it opens the binding screen with the chosen community and the house at the stored position.
 * It then moves the push tag from the previously selected community to the new one, marks the
 * selecting screen's result OK, and records each house listed in the reply's data under its
 * community in preferences. Other codes show moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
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

class BindHouseCallback extends HttpCallback {
    final UiSelectCommunityActivity activity;
    final int position;

    BindHouseCallback(UiSelectCommunityActivity activity, int position) {

        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            Intent intent = new Intent(activity, UiBindingHouseActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("communityInfo", activity.community);
            intent.putExtra("houseInfo", activity.houseList.getItem(position));
            activity.startActivityForResult(intent, 100);
            // Order matters here: the old community id must be read for tag removal before
            // setSelectedCommunity overwrites it, and the new tag is added only after the new
            // selection is stored.
            CommonUtils.removePushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(activity.community));
            CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            activity.setResult(Activity.RESULT_OK);
            CommunityVo vo = JSON.parseObject(jsonObject.optString("data", "{}"), CommunityVo.class);
            if (vo != null) {
                List<HouseInfo> houses = vo.getUserHouseVos();
                if (!CollectionUtils.isEmpty(houses)) {
                    for (HouseInfo house : houses) {
                        AppPreferences.getInstance().addHouse(vo, house);
                    }
                }
            }
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
