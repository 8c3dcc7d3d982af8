/*
 * Shows the count returned by the server in the find fragment's total-number text on a 200 result;
 * failures and other codes leave the text as it was.
 */
package com.renvaren.ui.fragment;

import android.view.View;

import com.renvaren.http.callback.HttpCallback;

import org.json.JSONObject;

class FindBadgeCallback extends HttpCallback {
    final FindFragment fragment;

    @Override
    public void onFailure(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            fragment.totalNumText.setVisibility(View.VISIBLE);
            // A missing or non-numeric "data" reads as 0 here.
            fragment.totalNumText.setText("" + jsonObject.optInt("data"));
        }
    }

    FindBadgeCallback(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
