/*
 * Click handler that dismisses the dialog passed to its constructor; the clicked view is ignored,
 * so it can sit on any button of that dialog.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final UiMainActivity activity;
    final Dialog dialog;

    CloseDialogListener(final UiMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
