/*
 * Handles the server's reply to an address update: on errorCode 200 it shows the moreInfo text,
 * sets RESULT_OK and finishes the edit screen, and on any other code it only shows the text.
 */
package com.renvaren.ui.activity;

import android.app.Activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class AddressUpdateHandler extends HttpCallback {
    final UiEditAddress editAddress;
    AddressUpdateHandler(UiEditAddress editAddress) {
        super();
        this.editAddress = editAddress;
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A missing errorCode counts as 0, which is treated as failure.
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            CustomToast.showText("" + jsonObject.optString("moreInfo",""));
            // The caller checks RESULT_OK before reloading.
            editAddress.setResult(Activity.RESULT_OK);
            editAddress.finish();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo",""));
        }
    }
}
