/*
 * Stores a cart row's checked state on its item and has the cart activity recompute its summary.
 */
package com.renvaren.adapter;

import android.widget.CompoundButton;

import com.renvaren.ui.activity.UiEstateProductCart;

class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartAdapter adapter;

    CartCheckListener(CartAdapter cartAdapter) {
        this.adapter = cartAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position comes from the check box tag set in getView. It is turned into text and
        // parsed, so the tag must hold a whole number.
        int position = Integer.parseInt(buttonView.getTag() + "");
        this.adapter.cartItems.getItem(position).setCheck(isChecked);
        ((UiEstateProductCart) this.adapter.context).refreshSummary();
    }
}
