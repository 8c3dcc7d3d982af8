/*
 * Handles the change-password reply. Errorcode 200 toasts a success message and closes
 * UiUpdatePasswordActivity; any other code toasts the server's moreInfo and leaves the screen
 * open.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 修改密码结果：成功后关闭界面
 */
class PasswordUpdateCallback extends HttpCallback {
    final UiUpdatePasswordActivity activity;

    PasswordUpdateCallback(UiUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            CustomToast.showText("密码修改成功");
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
