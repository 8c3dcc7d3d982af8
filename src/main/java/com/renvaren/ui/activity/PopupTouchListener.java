/*
 * Dismisses the account screen's photo popup when a touch is lifted above its pop_layout panel;
 * every touch is consumed.
 */
package com.renvaren.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.firstcare.ihome.R;

class PopupTouchListener implements View.OnTouchListener {

    final UiMyAccountActivity activity;

    PopupTouchListener(final UiMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = activity.photoMenuView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With the panel top at 500, a lift at y 300 closes the popup, a lift at 550 keeps it,
            // and down or move events never close it.
            if (y < top) {
                activity.photoPopup.dismiss();
            }
        }
        return true;
    }
}
