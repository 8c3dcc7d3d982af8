package com.renvaren.ui.activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * Response handler for the address save request; on success it closes the edit screen with a
 * result so the caller can refresh.
 */
class AddressSaveHandler extends HttpCallback {
    final UiEditAddress address;
    AddressSaveHandler(UiEditAddress editAddress) {
        super();
        this.address = editAddress;
    }
    @Override
    public void onSuccess(JSONObject jSONObject) {
        int optInt = jSONObject.optInt("errorCode", 0);
        // Only errorCode 200 counts as success; a missing code reads as 0 and is treated as
        // failure.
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
