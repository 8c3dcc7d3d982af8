/*
 * Handles the login reply. With errorCode 200 the data object is parsed into UserInfo and saved,
 * the logged-in flag is set, the login name is added as a push tag and the login screen closes.
 * Other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 登录结果：成功时保存用户信息并关闭登录界面，失败时提示服务端信息
 */
class LoginCallback extends HttpCallback {
    final UiLoginActivity activity;

    LoginCallback(UiLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // A missing data field falls back to "{}", which parses to an empty UserInfo instead
            // of failing.
            UserInfo userInfo = JSON.parseObject(jsonObject.optString("data", "{}"), UserInfo.class);
            AppPreferences.getInstance().saveUserInfo(userInfo);
            AppPreferences.getInstance().setLoggedIn(true);
            CommonUtils.addPushTag(userInfo.getLoginName());
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
