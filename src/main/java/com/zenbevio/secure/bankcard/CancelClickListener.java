/*
 * Cancel handler for the payment fragment's error dialog: it closes the dialog, then calls close
 * on the fragment's countdown.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class CancelClickListener implements View.OnClickListener {
    final BankCardPayFragment owner;

    CancelClickListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Utils.dismissDialog(owner.errorDialog);
        owner.countdown.close();
    }
}
