/*
 * Handles the send-verification-code reply. On errorCode 200 it stores the returned data as the
 * sent code, starts the countdown, clears canSendCode and disables the button. Other codes show
 * moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class VerifyCodeCallback extends HttpCallback {
    final UiRegisterActivity activity;

    VerifyCodeCallback(UiRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            activity.sentCode = jsonObject.optString("data");
            activity.startCountDown();
            activity.canSendCode = false;
            activity.verificationButton.setEnabled(false);
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
