package com.renvaren.adapter;

import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class HouseUnbindCallback extends HttpCallback {
    final HouseBoundAdapter adapter;
    final int position;

    HouseUnbindCallback(HouseBoundAdapter houseBoundAdapter, int i) {
        this.adapter = houseBoundAdapter;
        this.position = i;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optInt("errorCode", 0) == 200) {
            AppPreferences.getInstance().removeHouse((HouseInfo) this.adapter.list.getItem(this.position));
            this.adapter.list.takeItemAt(this.position);
            this.adapter.notifyDataSetChanged();
            return;
        }
        CustomToast.showText("" + result.optString("moreInfo", ""));
    }
}
