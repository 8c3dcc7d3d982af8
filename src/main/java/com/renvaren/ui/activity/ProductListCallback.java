/*
 * Appends the products in a successful reply to the card screen's list and refreshes its adapter;
 * other codes toast moreInfo.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class ProductListCallback extends HttpCallback {

    final UiMedicalExaminationCardActivity activity;

    ProductListCallback(final UiMedicalExaminationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            // fastjson parses the data array into ProductInfoVo objects, and addAll appends
            // without clearing, so a second load lists the entries twice.
            activity.productInfoVoList.addAll(JSON.parseArray(rootObject.optString("data"), ProductInfoVo.class));
            activity.adapter.notifyDataSetChanged();

        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
