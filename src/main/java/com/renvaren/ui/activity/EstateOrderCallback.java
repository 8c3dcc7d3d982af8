/*
 * Handles the reply to placing an estate order. On errorCode 200 it opens the order list, finishes
 * the task's activity and toasts the server message; otherwise it only toasts the message.
 */
package com.renvaren.ui.activity;

import android.content.Intent;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class EstateOrderCallback extends HttpCallback {

    final EstateOrderTask task;

    EstateOrderCallback(final EstateOrderTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject rootObject) {
        if (rootObject.optInt("errorCode", 0) == 200) {
            Intent intent = new Intent(task.activity, UiEstateOrder.class);
            task.activity.startActivity(intent);
            // Finishing removes the order form from the back stack, so pressing back on the order
            // list does not return to it.
            task.activity.finish();
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        } else {
            CustomToast.showText("" + rootObject.optString("moreInfo", ""));
        }
    }
}
