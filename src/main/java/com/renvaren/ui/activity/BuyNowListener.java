/*
 * Starts checkout for a single product straight from the detail popup. A logged-out user is sent
 * to login and the popup is left open. Otherwise the popup closes and the order-confirm screen
 * opens with type 1, a one-item product list, the quantity text, the product id and a "detail"
 * sign.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvaren.common.AppPreferences;

import java.util.ArrayList;

class BuyNowListener implements View.OnClickListener {
    final UiProductDetail detail;
    final PopupWindow popupWindow;
    final TextView countView;

    BuyNowListener(UiProductDetail detail, PopupWindow popupWindow, TextView countView) {
        this.detail = detail;
        this.popupWindow = popupWindow;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        if (!AppPreferences.getInstance().isLoggedIn()) {
            detail.startLogin();
            return;
        }
        popupWindow.dismiss();
        // The intent is kept on the detail screen's cartIntent field, replacing whatever that
        // field held before.
        detail.cartIntent = new Intent(detail, UiOrderConfirm.class);
        detail.cartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        detail.cartIntent.putExtra("type", 1);
        ArrayList list = new ArrayList();
        list.add(detail.productInfo);
        detail.cartIntent.putParcelableArrayListExtra("products", list);
        detail.cartIntent.putExtra("count", countView.getText().toString());
        detail.cartIntent.putExtra("productIds", detail.productInfo.getProductId());
        detail.cartIntent.putExtra("sign","detail");
        detail.startActivity(detail.cartIntent);
    }
}
