package com.renvaren.adapter;

import com.renvaren.bean.HouseInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class HouseUnbindCallback extends HttpCallback {
    final HouseBoundAdapter adapter;
    final int position;
    // The house is kept, not only its row, since an earlier unbind may shift the rows before
    // this reply arrives.
    final HouseInfo house;

    HouseUnbindCallback(HouseBoundAdapter houseBoundAdapter, int position) {
        this.adapter = houseBoundAdapter;
        this.position = position;
        this.house = houseBoundAdapter.list.getItem(position);
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optInt("errorCode", 0) == 200) {
            AppPreferences.getInstance().removeHouse(this.house);
            this.adapter.list.removeItem(this.house);
            this.adapter.notifyDataSetChanged();
            return;
        }
        CustomToast.showText("" + result.optString("moreInfo", ""));
    }
}
