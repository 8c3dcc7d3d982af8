/*
 * Dismisses whichever dialog the estate screen currently holds; when its dialog field is null the
 * click has no effect.
 */
package com.renvaren.ui.activity;

import android.view.View;

class EstateDismissClickListener implements View.OnClickListener {

    final UiMyEstate estate;

    EstateDismissClickListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onClick(View v) {
        if (estate.dialog != null) {
            estate.dialog.dismiss();
        }
    }
}
