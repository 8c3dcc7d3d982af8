/*
 * Reacts to a tap on the address delete control by showing a short toast.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.utils.CustomToast;

class DeleteAddressListener implements View.OnClickListener {
    final UiReceiveAddress activity;

    DeleteAddressListener(UiReceiveAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomToast.showText("删除");
    }
}
