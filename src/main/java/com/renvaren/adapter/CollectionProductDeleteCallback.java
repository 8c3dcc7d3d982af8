/*
 * Handles the reply to deleting a collected product. On errorCode 200 it removes the item at the
 * row position captured when the request was sent and invalidates the list; otherwise it shows the
 * server's moreInfo text.
 */
package com.renvaren.adapter;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class CollectionProductDeleteCallback extends HttpCallback {
    final CollectionProductAdapter adapter;
    final int position;

    CollectionProductDeleteCallback(CollectionProductAdapter collectionProductAdapter, int position) {
        this.adapter = collectionProductAdapter;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // A reply without errorCode reads as 0 and is treated as a failure.
        if (result.optInt("errorCode", 0) == 200) {
            this.adapter.list.takeItemAt(this.position);
            this.adapter.notifyDataSetInvalidated();
            return;
        }
        CustomToast.showText("" + result.optString("moreInfo", ""));
    }
}
