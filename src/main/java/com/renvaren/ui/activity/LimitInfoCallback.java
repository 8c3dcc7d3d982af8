/*
 * Receives the traffic-restriction reply for UiLocalActivity. On errorCode 200 the data string
 * goes into numView unchanged; otherwise moreInfo is toasted.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 限行信息：服务端返回的文字直接显示
 */
class LimitInfoCallback extends HttpCallback {
    final UiLocalActivity activity;

    LimitInfoCallback(UiLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // The pull-to-refresh indicator is stopped before the errorCode check, and again in
        // onFailure, so it stops whatever the outcome.
        activity.scrollView.onRefreshComplete();
        if (jsonObject.optInt("errorCode", 0) == 200) {
            activity.numView.setText(jsonObject.optString("data", ""));
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }

    @Override
    public void onFailure(int errorCode, String err) {
        activity.scrollView.onRefreshComplete();
        super.onFailure(errorCode, err);
    }
}
