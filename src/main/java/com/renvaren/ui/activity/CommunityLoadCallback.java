/*
 * Stores the houses of a loaded community. On errorCode 200 the data field is parsed with fastjson
 * into a CommunityVo, and each of its houses is added to preferences together with that community.
 * Other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CollectionUtils;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class CommunityLoadCallback extends HttpCallback {

    final UiMainActivity activity;

    CommunityLoadCallback(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            // A missing data field falls back to "{}", so parsing yields a CommunityVo with no
            // fields set instead of reading an absent string.
            CommunityVo communityInfoVo = JSON.parseObject(rootObject.optString("data", "{}"), CommunityVo.class);
            if (communityInfoVo != null) {
                List<HouseInfo> hiList = communityInfoVo.getUserHouseVos();
                // When CollectionUtils reports the house list empty, nothing is stored for this
                // community.
                if (!CollectionUtils.isEmpty(hiList)) {
                    for (HouseInfo houseInfo : hiList) {
                        // Each house is stored paired with the same CommunityVo, so three houses
                        // mean three addHouse calls sharing one community.
                        AppPreferences.getInstance().addHouse(communityInfoVo, houseInfo);
                    }
                }

            }
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
