/*
 * Completes a server-side community switch. On a 200 result it parses the returned community and
 * saves each of its user houses. It then makes that community the selected one, moves the push
 * tags across and restarts the main activity in a fresh task. Other codes show the server's
 * moreInfo as a toast.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.ui.activity.UiMainActivity;
import com.renvaren.utils.CollectionUtils;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class HomeSwitchCommunityCallback extends HttpCallback {
    final HomeFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // A missing "data" parses the empty object "{}" instead.
            CommunityVo community = JSON.parseObject(jsonObject.optString("data", "{}"), CommunityVo.class);
            if (community != null) {
                List<HouseInfo> houseInfos = community.getUserHouseVos();
                // Houses are saved under the community before it becomes selected; an empty list
                // saves nothing.
                if (!CollectionUtils.isEmpty(houseInfos)) {
                    for (HouseInfo houseInfo : houseInfos) {
                        AppPreferences.getInstance().addHouse(community, houseInfo);
                    }
                }
            }
            // leave the current community before switching to the new one
            CommonUtils.removePushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            // The saved value is the JSON of the parsed community, so the next
            // getSelectedCommunity() returns it for the new push tag.
            AppPreferences.getInstance().setSelectedCommunity(JSON.toJSONString(community));
            CommonUtils.addPushTag(AppPreferences.getInstance().getSelectedCommunity().getId());
            Intent intent = new Intent(fragment.getActivity(), UiMainActivity.class);
            // The main activity opens in a new task that replaces the old one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
            // The current activity is finished once the new task has been started.
            fragment.getActivity().finish();
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    HomeSwitchCommunityCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
