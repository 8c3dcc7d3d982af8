/*
 * Appends one page of repair orders to the rework fragment's list and advances its page counter;
 * rows already in the list are kept rather than replaced.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

class RepairOrderListCallback extends HttpCallback {

    final EstateReworkFragment fragment;

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        this.fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            // A missing "data" reads as an empty page.
            List<RepairOrderVo> vos = JSON.parseArray(jsonObject.optString("data", "[]"), RepairOrderVo.class);

            fragment.dataList.addAll(vos);

            fragment.adapter.notifyDataSetChanged();

            // page grows only after a successful page, so an error code leaves the counter
            // unchanged.
            fragment.page++;
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }

        // The refresh indicator stops after both success and error codes; the failure path stops
        // it on its own.
        fragment.listView.onRefreshComplete();
    }

    RepairOrderListCallback(EstateReworkFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
