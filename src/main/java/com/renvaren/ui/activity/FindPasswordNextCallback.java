/*
 * Handles the reply of the first step. On errorCode 200 it passes the kept password to the
 * activity's verifyCode; otherwise it shows moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 注册结果：成功后用刚设置的密码登录
 */
class FindPasswordNextCallback extends HttpCallback {
    final UiFindPasswordActivity activity;
    /**
     * Kept from the request so the next step can use it.
     */
    final String password;

    FindPasswordNextCallback(UiFindPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            activity.verifyCode(password);
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
