package com.renvaren.ui.fragment;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Saves the returned address and then updates the weather icon.
 */
class HomeAddressCallback extends HttpCallback {
    final HomeFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            String address = jsonObject.optString("data");
            // Saved before the icon update so the update can read the new address.
            AppPreferences.getInstance().setWeather(address);
            fragment.updateWeatherIcon();
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    HomeAddressCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
