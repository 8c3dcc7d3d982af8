/*
 * Handles the version check reply. On errorCode 200 it reads download_url and version from the
 * data object and passes them to UiMainActivity.promptUpgrade; other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class VersionCheckCallback extends HttpCallback {

    final UiMainActivity activity;

    VersionCheckCallback(final UiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            // Missing keys inside data become empty strings.
            String downLoadUrl = rootObject.optJSONObject("data").optString("download_url", "");
            String version = rootObject.optJSONObject("data").optString("version", "");
            UiMainActivity.promptUpgrade(activity, downLoadUrl, version);
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
