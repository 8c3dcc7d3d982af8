/*
 * Reacts to the server's reply after an address is saved: errorCode 200 shows the reply's moreInfo
 * text, returns RESULT_OK to the caller and closes the edit screen, while any other code only
 * shows the text.
 */
package com.renvaren.ui.activity;

import android.app.Activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class AddressSaveHandler extends HttpCallback {
    final UiEditAddress editAddress;
    AddressSaveHandler(UiEditAddress editAddress) {
        super();
        this.editAddress = editAddress;
    }
    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A reply without errorCode reads as 0 and so takes the failure branch, leaving the screen
        // open.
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
