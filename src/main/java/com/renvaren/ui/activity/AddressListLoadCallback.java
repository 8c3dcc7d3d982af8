/*
 * Fills the order confirmation screen's address list from the server reply and picks its first
 * entry as the selected address. On errorCode 200 the list is cleared, refilled from the JSON
 * array in data, and updateAddressView redraws the address area; other codes only show the
 * moreInfo toast.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 地址加载的回调函数
 *
 */
 class AddressListLoadCallback extends HttpCallback {

    /**
     * 订单确认UI对象
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 地址刷新回调函数
     *
     * @param orderConfirmUi
     */
     AddressListLoadCallback(UiOrderConfirm orderConfirmUi) {
        this.orderConfirm = orderConfirmUi;
    }

    /**
     * 具体的回调
     *
     * @param result
     */
    @Override
    public void onSuccess(JSONObject result) {
        int err = result.optInt("errorCode", 0);
        if (err == 200) {
            // Clearing first keeps a reload from duplicating entries; a missing data field parses
            // as an empty array, which leaves the list empty and the current selection unchanged.
            orderConfirm.addressList.clear();
            List<AddressInfo> addresses = JSON.parseArray(
                    result.optString("data", "[]"), AddressInfo.class);
            if (addresses != null) {
                orderConfirm.addressList.addAll(addresses);
            }
            // 获取默认的地址
            if (orderConfirm.addressList != null
                    && orderConfirm.addressList.size() > 0) {
                orderConfirm.selectedAddress = orderConfirm.addressList.getItem(0);
                orderConfirm.updateAddressView();
            }

        } else {
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }
}
