/*
 * Handles the reply to making an address the default. On errorCode 200 it clears the default flag
 * on every address and sets it on the captured position, then redraws. On a non-200 reply or a
 * request failure it redraws without changing the data, so the rows are repainted from the list as
 * stored.
 */
package com.renvaren.adapter;

import com.renvaren.bean.AddressInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class SetDefaultAddressCallback extends HttpCallback {
    final AddressListAdapter addressAdapter;
    final int position;

    SetDefaultAddressCallback(AddressListAdapter addressListAdapter, int position) {
        this.addressAdapter = addressListAdapter;
        this.position = position;
    }

    @Override
    public void onFailure(int errorNo, String errorMessage) {
        super.onFailure(errorNo, errorMessage);
        // Runs after the base failure handling and repaints the rows from the unchanged list.
        this.addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (result.optInt("errorCode", 0) == 200) {
            // Clears every flag first so that only the chosen address is left marked.
            for (AddressInfo item : this.addressAdapter.list) {
                if (item.getDefaultAddress()) {
                    item.setDefaultAddress(false);
                }
            }
            // Example: three addresses with the second as default, and position 0 chosen. The loop
            // clears the second address, then this line marks the first.
            this.addressAdapter.list.getItem(this.position).setDefaultAddress(true);
            this.addressAdapter.notifyDataSetChanged();
            return;
        }
        CustomToast.showText("" + result.optString("moreInfo", ""));
        this.addressAdapter.notifyDataSetChanged();
    }
}
