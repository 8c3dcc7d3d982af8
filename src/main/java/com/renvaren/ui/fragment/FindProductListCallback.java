/*
 * Replaces the find fragment's product list with the parsed "data" array on a 200 result and
 * refreshes its adapter; every response first ends the pull-to-refresh indicator, and other codes
 * show moreInfo as a toast.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

import java.util.List;

import org.json.JSONObject;

class FindProductListCallback extends HttpCallback {
    final FindFragment fragment;

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        super.onFailure(errorCode, errorMessage);
        // The failure path also stops the refresh indicator so the list is not left in its
        // refreshing state.
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        fragment.listView.onRefreshComplete();
        if (jsonObject.optInt("errorCode", 0) == 200) {
            LogUtil.log(jsonObject.toString(), new Object[0]);
            List vos = JSON.parseArray(jsonObject.optString("data"), ProductInfoVo.class);
            // A null parse result keeps the current list rather than clearing it.
            if (vos != null) {
                fragment.productList.clear();
                fragment.productList.addAll(vos);
                fragment.findAdapter.notifyDataSetChanged();
            }
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }

    FindProductListCallback(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
