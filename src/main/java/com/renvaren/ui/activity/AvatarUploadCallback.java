/*
 * Handles the server reply to an avatar upload. An errorCode of 200 stores the returned image path
 * in the activity's user info, saves it to preferences and refreshes the screen. Any other code
 * toasts the server's moreInfo text.
 */
package com.renvaren.ui.activity;

import org.json.JSONObject;

import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

class AvatarUploadCallback extends HttpCallback {

    final UiMyAccountActivity activity;

    AvatarUploadCallback(final UiMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        // A missing errorCode reads as 0, so it takes the failure branch.
        if (rootObject.optInt("errorCode", 0) == 200) {
            activity.userInfo.setHttpImagePath(rootObject.optString("data", ""));
            // Saving before refreshUserInfo keeps the stored profile and the shown one on the same
            // path; a missing data field stores an empty string.
            AppPreferences.getInstance().saveUserInfo(activity.userInfo);
            activity.refreshUserInfo();
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
