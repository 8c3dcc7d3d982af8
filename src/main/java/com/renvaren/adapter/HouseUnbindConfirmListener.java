/*
 * Closes the unbind confirmation dialog, then starts the unbind for the row position captured when
 * the dialog was built.
 */
package com.renvaren.adapter;

import android.app.Dialog;
import android.view.View;

class HouseUnbindConfirmListener implements View.OnClickListener {
    final HouseBoundAdapter adapter;
    final Dialog dialog;
    final int position;

    HouseUnbindConfirmListener(HouseBoundAdapter houseBoundAdapter, Dialog dialog, int position) {
        this.adapter = houseBoundAdapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the request is sent, so it is gone whatever the reply
        // turns out to be.
        this.dialog.dismiss();
        this.adapter.unbindHouse(this.position);
    }
}
