/*
 * Reloads the collected-products fragment's list from the server's "data" array, drops each entry
 * whose collection type is not "product", and refreshes the adapter; non-200 codes show moreInfo
 * as a toast.
 */
package com.renvaren.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ColectionProductInfo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

class OrderCollectedProductCallback extends HttpCallback {
    final OrderColectedProductFragment fragment;

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.optInt("errorCode", 0) == 200) {
            fragment.productList.clear();
            fragment.productList.addAll(JSON.parseArray(jsonObject.optString("data", "[]"), ColectionProductInfo.class));
            // keep only collected products
            for (int i = 0; i < fragment.productList.size(); i++) {
                ColectionProductInfo item = fragment.productList.getItem(i);
                // equals is called on the constant, so a null type counts as non-product; after a
                // removal i steps back and rechecks the slot, e.g. removing index 2 of [p, p, x,
                // p] rechecks index 2, now the last p.
                if (!"product".equals(item.getCollectionType()))
                    fragment.productList.takeItemAt(i--);
            }

            fragment.productAdapter.notifyDataSetChanged();
        } else {
            CustomToast.showText("" + jsonObject.optString("moreInfo", ""));
        }
    }

    OrderCollectedProductCallback(OrderColectedProductFragment orderColectedProductFragment) {
        super();
        fragment = orderColectedProductFragment;
    }
}
