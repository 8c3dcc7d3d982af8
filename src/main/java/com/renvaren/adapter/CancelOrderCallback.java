/*
 * Handles the server reply to a cancel request sent by OrderAdapter.cancelOrder. An errorCode of
 * 200 sets the order at the saved position to the cancelled state and redraws the list; any other
 * code shows moreInfo as a toast.
 */
package com.renvaren.adapter;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class CancelOrderCallback extends HttpCallback {
    final OrderAdapter owner;
    final int position;

    CancelOrderCallback(OrderAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A missing errorCode defaults to 0, so it takes the error branch.
        int error = result.optInt("errorCode", 0);
        if (error == 200) {
            owner.orders.getItem(position).setOrderState(
                    "已退单");
            owner.notifyDataSetChanged();
        } else {
            CustomToast.showText("" + result.optString("moreInfo", ""));
        }
    }
}
