/*
 * Handles the feedback submit reply. An errorCode of 200 in the body means success, so it thanks
 * the user and closes the screen; otherwise it shows moreInfo.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 意见反馈提交结果：成功后感谢并关闭界面
 */
class FeedbackSubmitCallback extends HttpCallback {
    final UiFeedbackActivity activity;

    FeedbackSubmitCallback(UiFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            CustomToast.showText("提交成功，感谢您的宝贵意见");
            activity.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }
}
