/*
 * Click handler that sends a tap on the view to the receive-address screen's back navigation, as
 * if the back key were pressed.
 */
package com.renvaren.ui.activity;

import android.view.View;

class BackPressedListener implements View.OnClickListener {
    final UiReceiveAddress activity;

    BackPressedListener(UiReceiveAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
