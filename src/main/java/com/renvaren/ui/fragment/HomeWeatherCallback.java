package com.renvaren.ui.fragment;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Saves the returned weather and then updates the weather icon.
 */
class HomeWeatherCallback extends HttpCallback {
    final HomeFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // With no default given, a missing data field yields an empty string, and that is
            // saved as the weather.
            String weather = jsonObject.optString("data");
            // Saved before the icon update so the update can read the new weather.
            AppPreferences.getInstance().setWeather(weather);
            fragment.updateWeatherIcon();
        } else
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
    }

    HomeWeatherCallback(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
