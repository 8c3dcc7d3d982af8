/*
 * Touch handler for the score picker's root view: when a finger lifts at a Y above the top of
 * pop_layout, it dismisses EvaluateAdapter's scorePopup.
 */
package com.renvaren.adapter;

import android.view.MotionEvent;
import android.view.View;

import cn.com.firstcare.ihome.R;

class PopupTouchListener implements View.OnTouchListener {
    final EvaluateAdapter evaluateAdapter;
    final View popupView;

    PopupTouchListener(EvaluateAdapter evaluateAdapter, View popupView) {
        this.evaluateAdapter = evaluateAdapter;
        this.popupView = popupView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int popupTop = popupView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only ACTION_UP can dismiss, and every event, including touches on the panel itself, is
        // consumed by returning true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < popupTop) {
                evaluateAdapter.scorePopup.dismiss();
            }
        }
        return true;
    }
}
