/*
 * Completes the address edit screen after a save request. errorCode 200 sets RESULT_OK and
 * finishes the screen. Any other code keeps it open and shows moreInfo as a toast.
 */
package com.renvaren.ui.activity;

import android.app.Activity;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class SaveAddressCallback extends HttpCallback {
    final UiReceiveWriteAddress activity;

    SaveAddressCallback(UiReceiveWriteAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = jsonObject.optInt("errorCode", 0);
        if (code == 200) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String hint = jsonObject.optString("moreInfo", "");
            CustomToast.showText("" + hint);
        }
    }
}
