/*
 * Cancel button of the cancel-reason popup: it only closes the popup, so no request is sent and
 * the order is unchanged.
 */
package com.renvaren.adapter;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
    final OrderAdapter owner;
    final PopupWindow window;

    DismissClickListener(OrderAdapter owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
