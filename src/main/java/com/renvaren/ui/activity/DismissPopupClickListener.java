/*
 * Closes the estate screen's current dialog on click; the null check makes a tap harmless when no
 * dialog is set.
 */
package com.renvaren.ui.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {

    final UiMyEstate estate;

    DismissPopupClickListener(final UiMyEstate estate) {
        this.estate = estate;
    }

    @Override
    public void onClick(View v) {
        if (estate.dialog != null) {
            estate.dialog.dismiss();
        }
    }
}
