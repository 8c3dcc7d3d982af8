/*
 * Handles the reply to an order request from the confirmation screen: errorCode 200 passes the
 * data string to handlePayResult and then finishes the screen, while any other code toasts
 * moreInfo and keeps the screen open.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 提交的时候的回调函数
 *
 */
 class OrderDoneCallback extends HttpCallback {
    /**
     * 订单确认UI对象
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 提交的回调函数
     */
    OrderDoneCallback(UiOrderConfirm orderConfirm) {
        this.orderConfirm = orderConfirm;
    }

    /**
     * 成功的时候返回结果
     */
    @Override
    public void onSuccess(JSONObject result) {
        int error = result.optInt("errorCode", 0);
        if (error == 200) {
            orderConfirm.handlePayResult(
                    result.optString("data"));
            orderConfirm.finish();
        } else {
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }
}
