/*
 * Click handler used from the main screen that dismisses the dialog supplied at construction and
 * performs no other work.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

class MainDialogDismissListener implements View.OnClickListener {

    final UiMainActivity activity;
    final Dialog dialog;

    MainDialogDismissListener(final UiMainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
