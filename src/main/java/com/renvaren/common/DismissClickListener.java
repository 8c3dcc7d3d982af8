/*
 * Click handler that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.renvaren.common;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final BaseActivity activity;
    final Dialog dialog;

    DismissClickListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
