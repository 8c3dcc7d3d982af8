/*
 * Handles the address-list response for the receive-address screen by replacing its addressList
 * with the parsed entries and refreshing the adapter. Any errorCode other than 200, including a
 * missing one read as 0, shows the server's moreInfo text as a toast.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class AddressListCallback extends HttpCallback {
    final UiReceiveAddress activity;

    AddressListCallback(UiReceiveAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            // The list is cleared before parsing, so a success with null parsed data leaves an
            // empty list.
            activity.addressList.clear();
            String data = jsonObject.optString("data", "[]");
            List<AddressInfo> info = JSON.parseArray(data, AddressInfo.class);
            if (info != null) {
                activity.addressList.addAll(info);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
