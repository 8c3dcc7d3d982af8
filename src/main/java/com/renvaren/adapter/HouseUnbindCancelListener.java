/*
 * Closes the unbind confirmation dialog without sending any request, so the house list stays as it
 * is.
 */
package com.renvaren.adapter;

import android.app.Dialog;
import android.view.View;

class HouseUnbindCancelListener implements View.OnClickListener {
    final HouseBoundAdapter adapter;
    final Dialog dialog;

    HouseUnbindCancelListener(HouseBoundAdapter houseBoundAdapter, Dialog dialog) {
        this.adapter = houseBoundAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
