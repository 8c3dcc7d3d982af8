/*
 * Routes the user after a house-list request. On errorCode 200, an empty data array opens
 * community selection and a non-empty one opens the bind-home screen. Any other code toasts
 * moreInfo.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONArray;
import org.json.JSONObject;

class BindHomeCallback extends HttpCallback {

    final UiMyAccountActivity activity;

    BindHomeCallback(final UiMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            JSONArray jsonArray = rootObject.optJSONArray("data");
            // Zero entries sends the user to pick a community first; one or more entries, for
            // example two houses, opens the bind screen instead.
            if (jsonArray.length() == 0) {
                Intent intent = new Intent(activity, UiSelectCommunityActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses an instance of the target already in the task and
                // finishes the activities above it, instead of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);

            } else {
                Intent intent = new Intent(activity, UiBindHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
