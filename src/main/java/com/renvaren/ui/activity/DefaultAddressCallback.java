/*
 * Replaces the order confirmation screen's selected address with the single address object
 * returned in data and redraws the address area; a non-200 errorCode only shows the server's
 * moreInfo toast.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 地址选中或者修改之后的回调函数
 *
 */
 class DefaultAddressCallback extends HttpCallback {

    /**
     * 订单确认UI对象
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 构造方法
     *
     * @param orderConfirmUi
     */
    DefaultAddressCallback(UiOrderConfirm orderConfirmUi) {
        this.orderConfirm = orderConfirmUi;
    }

    /**
     * 处理回调
     *
     * @param result
     */
    @Override
    public void onSuccess(JSONObject result) {
        int err = result.optInt("errorCode", 0);
        if (err == 200) {
            // With null as the fallback, a missing data field passes null to the parser instead of
            // an empty string.
            String data = result.optString("data", null);
            orderConfirm.selectedAddress = JSON.parseObject(data,
                    AddressInfo.class);
            orderConfirm.updateAddressView();
        } else {
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }
}
