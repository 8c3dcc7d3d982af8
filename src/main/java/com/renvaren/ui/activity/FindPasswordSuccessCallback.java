/*
 * Handles the password reset reply. On errorCode 200 it tells the user to log in again and opens
 * the login screen; otherwise it shows moreInfo.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 重置密码结果：成功后回到登录界面用新密码登录
 */
class FindPasswordSuccessCallback extends HttpCallback {
    final UiFindPasswordActivity activity;

    FindPasswordSuccessCallback(UiFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            CustomToast.showText("密码重置成功，请重新登录");
            Intent intent = new Intent(activity, UiLoginActivity.class);
            // CLEAR_TOP closes the screens above an existing login screen, and finish also closes
            // this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
