/*
 * Closes the estate screen's photo popup when a touch is lifted above its pop_layout panel, and
 * consumes every touch.
 */
package com.renvaren.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import cn.com.firstcare.ihome.R;

class EstatePopupTouchListener implements View.OnTouchListener {

    final UiMyEstate estate;
    EstatePopupTouchListener(final UiMyEstate estate) {
        this.estate = estate;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = estate.photoMenuView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP is tested: with the panel top at 600, a release at y 420 dismisses
            // and a release at 700 keeps it open.
            if (y < top) {
                estate.photoPopup.dismiss();
            }
        }
        // Returning true consumes each event, including down and move events that close nothing.
        return true;
    }
}
