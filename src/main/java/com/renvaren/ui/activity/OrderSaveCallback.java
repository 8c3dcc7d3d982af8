/*
 * Handles the reply to saving an order from the confirmation screen: with errorCode 200 it hands
 * the data string to handlePayResult and then closes the screen; otherwise it toasts the server's
 * moreInfo and leaves the screen open.
 */
package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 保存的时候的回调函数
 *
 */
 class OrderSaveCallback extends HttpCallback {
    
    /**
     * 订单确认UI对象
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 保存的回调函数
     */
    OrderSaveCallback(UiOrderConfirm orderConfirm) {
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
