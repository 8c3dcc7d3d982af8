/*
 * Loads one order's details. On errorCode 200 the data string is parsed into an OrderInfoVo,
 * stored on the order-details screen and then rendered by it. Any other code shows moreInfo as a
 * toast.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.OrderInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class OrderDetailCallback extends HttpCallback {
    final UiProductOrderDetailsActivity activity;

    OrderDetailCallback(UiProductOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            // A missing data field reads as an empty string here.
            String orders = jsonObject.optString("data");
            activity.orderInfo = JSON.parseObject(orders, OrderInfoVo.class);
            activity.showOrderInfo();
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
