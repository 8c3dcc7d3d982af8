/*
 * Confirms the quantity chosen in the product-detail popup: for a logged-in user the count text
 * goes to the detail screen and the popup closes, while a logged-out user is sent to login and the
 * popup stays open.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvaren.common.AppPreferences;

class AddToCartConfirmListener implements View.OnClickListener {
    final UiProductDetail detail;
    final TextView countView;
    final PopupWindow popupWindow;

    AddToCartConfirmListener(UiProductDetail detail, TextView countView, PopupWindow popupWindow) {
        this.detail = detail;
        this.countView = countView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            String count = countView.getText().toString();
            detail.updateProductNum(count);
            popupWindow.dismiss();
        } else {
            detail.startLogin();
        }
    }
}
