package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Response handler for the address update request; same success rule and result as the save
 * handler.
 */
class AddressUpdateHandler extends HttpCallback {
    final UiEditAddress address;
    AddressUpdateHandler(UiEditAddress editAddress) {
        super();
        this.address = editAddress;
    }
    @Override
    public void onSuccess(JSONObject jSONObject) {
        // A missing errorCode defaults to 0, so it falls into the failure branch and only the
        // message is shown.
        int optInt = jSONObject.optInt("errorCode", 0);
        if (optInt == 200) {
            CustomToast.showText("" + jSONObject.optString("moreInfo",""));
            // -1 is Activity.RESULT_OK, which the caller checks before reloading.
            address.setResult(-1);
            address.finish();
        } else {
            CustomToast.showText("" + jSONObject.optString("moreInfo",""));
        }
    }
}
