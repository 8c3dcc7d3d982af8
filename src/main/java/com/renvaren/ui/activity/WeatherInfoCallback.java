/*
 * Handles the weather reply for the local screen. The scroll view's refresh always ends first. On
 * errorCode 200 the raw data string is stored through AppPreferences and showDayForecast(0)
 * redraws from it; other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 天气信息：存入天气缓存后重新显示今天的天气
 */
class WeatherInfoCallback extends HttpCallback {
    final UiLocalActivity activity;

    WeatherInfoCallback(UiLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.scrollView.onRefreshComplete();
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // A missing data field is stored as an empty string, overwriting the previous cached
            // weather.
            AppPreferences.getInstance().setWeather(jsonObject.optString("data", ""));
            activity.showDayForecast(0);
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }

    @Override
    public void onFailure(int errorCode, String err) {
        activity.scrollView.onRefreshComplete();
        super.onFailure(errorCode, err);
    }
}
