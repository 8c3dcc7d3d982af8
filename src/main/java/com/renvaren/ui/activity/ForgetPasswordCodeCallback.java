/*
 * Handles the reply to a password-recovery code request. On errorCode 200 it stores the returned
 * code on UiForgetPasswordActivity, starts the countdown and disables the send button. Any other
 * code toasts the server's moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 找回密码获取验证码：成功时记下验证码并开始倒计时
 */
class ForgetPasswordCodeCallback extends HttpCallback {
    final UiForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(UiForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            activity.verificationCode = jsonObject.optString("data");
            activity.startCountDown();
            // Clearing codeButtonReady stops PhoneNumberWatcher from enabling the send button
            // again while the number is edited.
            activity.codeButtonReady = false;
            activity.sendCodeButton.setEnabled(false);
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
