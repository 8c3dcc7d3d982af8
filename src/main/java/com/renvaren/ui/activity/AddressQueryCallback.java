/*
 * Decides where to send the user once the address query returns. With errorCode 200 and no saved
 * addresses it opens the address entry screen, marked as default, with request code 10086. With
 * one or more addresses it opens the address picker with request code 1001 and passes it the raw
 * JSON string. Results come back to the order confirmation screen's onActivityResult under those
 * codes.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 查询地址信息的回调函数
 *
 */
class AddressQueryCallback extends HttpCallback {
    /**
     * 界面信息
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 地址查询回调函数
     *
     * @param orderConfirmUi
     */
    AddressQueryCallback(UiOrderConfirm orderConfirmUi) {
        orderConfirm = orderConfirmUi;
    }

    /**
     * 成功返回的结果
     */
    @Override
    public void onSuccess(JSONObject result) {
        int error = result.optInt("errorCode", 0);
        if (error == 200) {
            String addressString = result.optString("data");
            List<AddressInfo> addresses = JSON.parseArray(addressString,
                    AddressInfo.class);
            // A null parse result and an empty list both lead to the entry screen.
            if (addresses == null || addresses.size() == 0) {
                Intent intent = new Intent(orderConfirm,
                        UiReceiveWriteAddress.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target screen if it is already on top of the
                // task instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isDefault", true);
                orderConfirm.startActivityForResult(intent, 10086);
            } else {
                Intent intent = new Intent(orderConfirm,
                        UiReceiveAddress.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("listaddress", addressString);
                orderConfirm.startActivityForResult(intent, 1001);
            }
        } else {
            CustomToast.showText(result.optString("moreInfo", ""));
        }
    }
}
