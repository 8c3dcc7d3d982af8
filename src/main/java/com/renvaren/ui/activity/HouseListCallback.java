/*
 * Replaces the community screen's house search results with the houses parsed from a successful
 * response, then shows or hides the hint layer depending on whether any were found. Other codes
 * show moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.HouseInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class HouseListCallback extends HttpCallback {
    final UiSelectCommunityActivity activity;

    HouseListCallback(UiSelectCommunityActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            // Notifying right after the clear keeps the adapter in step with the empty list before
            // new items are added.
            activity.houseList.clear();
            activity.houseAdapter.notifyDataSetChanged();
            String data = jsonObject.optString("data", "[]");
            List<HouseInfo> info = JSON.parseArray(data, HouseInfo.class);
            activity.houseList.addAll(info);
            activity.houseAdapter.notifyDataSetChanged();
            // The hint layer is shown when there is at least one house and hidden when the list is
            // empty.
            if (activity.houseList.size() > 0) {
                activity.hintLayer.setVisibility(View.VISIBLE);
            } else {
                activity.hintLayer.setVisibility(View.GONE);
            }
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
