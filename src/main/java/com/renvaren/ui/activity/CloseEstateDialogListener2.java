/*
 * Click handler for the estate screen whose only action is dismissing the PopupDialog given at
 * construction, whatever view was clicked.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.widget.PopupDialog;

class CloseEstateDialogListener2 implements View.OnClickListener {

    final UiMyEstate estate;
    final PopupDialog dialog;

    CloseEstateDialogListener2(final UiMyEstate estate, final PopupDialog dialog) {
        this.estate = estate;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
