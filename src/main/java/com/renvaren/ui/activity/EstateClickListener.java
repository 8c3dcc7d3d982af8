/*
 * Click handler that asks the estate screen to show its call dialog, passing that same screen as
 * the argument.
 */
package com.renvaren.ui.activity;

import android.view.View;

class EstateClickListener implements View.OnClickListener {

    final UiMyEstate estate;

    EstateClickListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onClick(View v) {
        estate.showCallDialog(estate);
    }
}
