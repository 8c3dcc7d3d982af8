/*
 * Receives the latest-version reply for the settings screen's update check. On errorCode 200 it
 * passes the download_url and version from data to promptUpgrade; on other codes it toasts
 * moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 设置里的检查更新：取得最新版本后交给界面判断是否提示升级
 */
class UpdateCheckCallback extends HttpCallback {
    final UiSettingActivity activity;

    UpdateCheckCallback(UiSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            JSONObject data = jsonObject.optJSONObject("data");
            // A missing data object is replaced by an empty one, so promptUpgrade still runs and
            // receives two empty strings.
            if (data == null) {
                data = new JSONObject();
            }
            activity.promptUpgrade(data.optString("download_url", ""), data.optString("version", ""));
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
