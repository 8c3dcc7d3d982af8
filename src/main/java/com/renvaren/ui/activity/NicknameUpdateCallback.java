/*
 * Handles the reply to a nickname change. On errorCode 200 the locally stored UserInfo takes the
 * nickname given to this callback and is saved again, then the activity returns RESULT_OK and
 * closes. Other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import android.app.Activity;

import com.renvaren.bean.UserInfo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 修改昵称结果：成功时保存新昵称并返回我的账户
 */
class NicknameUpdateCallback extends HttpCallback {
    final UiUpdateNicknameActivity activity;
    /**
     * The nickname that was sent; the reply itself isn't read for it.
     */
    final String nickname;

    NicknameUpdateCallback(UiUpdateNicknameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            UserInfo userInfo = AppPreferences.getInstance().getUserInfo();
            userInfo.setNickName(nickname);
            AppPreferences.getInstance().saveUserInfo(userInfo);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
