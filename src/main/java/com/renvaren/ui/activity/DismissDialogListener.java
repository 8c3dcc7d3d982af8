/*
 * Closes the given dialog when the bound view is tapped and leaves the activity as it is.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.renvaren.common.BaseActivity;

class DismissDialogListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    DismissDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
