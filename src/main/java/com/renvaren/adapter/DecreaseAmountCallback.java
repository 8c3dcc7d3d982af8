/*
 * Applies a successful one-unit cart decrease: on errorCode 200 it logs the reply, lowers the item
 * at the captured position by one and writes the new amount into the row's TextView. It then
 * refreshes the cart summary; on any other code it shows moreInfo.
 */
package com.renvaren.adapter;

import android.widget.TextView;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.ui.activity.UiEstateProductCart;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

import org.json.JSONObject;

class DecreaseAmountCallback extends HttpCallback {
    final CartAdapter adapter;
    final TextView amountView;
    final int position;

    DecreaseAmountCallback(CartAdapter cartAdapter,int position, TextView textView) {
        this.adapter = cartAdapter;
        this.position = position;
        this.amountView = textView;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optInt("errorCode", 0) == 200) {
            LogUtil.debug(result.toString(), new Object[0]);
            // The local amount changes only after the server has confirmed. For example, a stored
            // amount of 3 becomes 2 and "2" is shown.
            int amount = this.adapter.cartItems.getItem(this.position).getAmount() - 1;
            this.adapter.cartItems.getItem(this.position).setAmount(amount);
            // The TextView captured at click time, so the reply updates the row that was tapped.
            this.amountView.setText(amount + "");
            ((UiEstateProductCart) this.adapter.context).refreshSummary();
            return;
        }
        CustomToast.showText("" + result.optString("moreInfo", ""));
    }
}
