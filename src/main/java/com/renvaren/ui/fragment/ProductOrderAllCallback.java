/*
 * Replaces the all-orders fragment's list with the orders parsed from "data" on a 200 result and
 * refreshes its adapter; other codes show moreInfo as a toast and keep the list.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.OrderInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class ProductOrderAllCallback extends HttpCallback {
    final ProductOrderAllFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            fragment.orderList.clear();

            // A missing "data" parses as an empty array, leaving the list cleared.
            fragment.orderList.addAll(JSON.parseArray(jsonObject.optString("data", "[]"), OrderInfoVo.class));

            fragment.adapter.notifyDataSetChanged();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }

    ProductOrderAllCallback(ProductOrderAllFragment productOrderAllFragment) {
        super();
        fragment = productOrderAllFragment;
    }
}
