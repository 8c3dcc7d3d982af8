/*
 * Handles a login reply. On errorCode 200 it stores the user, marks the session as logged in, adds
 * a push tag for the login name and returns to the main screen; otherwise it shows moreInfo.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 注册后自动登录：保存用户信息并回到主界面
 */
class FindPasswordLoginCallback extends HttpCallback {
    final UiFindPasswordActivity activity;

    FindPasswordLoginCallback(UiFindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // A missing data field parses as "{}", which gives a UserInfo with unset fields.
            UserInfo userInfo = JSON.parseObject(jsonObject.optString("data", "{}"), UserInfo.class);
            AppPreferences.getInstance().saveUserInfo(userInfo);
            AppPreferences.getInstance().setLoggedIn(true);
            CommonUtils.addPushTag(userInfo.getLoginName());
            // 关闭登录、注册等界面，回到主界面
            Intent intent = new Intent(activity, UiMainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a main screen already in the stack and closes the
            // screens above it, instead of creating a new main screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
