/*
 * Consumes every touch on the cancel-reason popup's root by returning true, without reading the
 * event or dismissing the popup.
 */
package com.renvaren.adapter;

import android.view.MotionEvent;
import android.view.View;

class PopupConsumeTouchListener implements View.OnTouchListener {
    final OrderAdapter owner;

    PopupConsumeTouchListener(OrderAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
