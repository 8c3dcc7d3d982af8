/*
 * When tapped, closes the dialog currently stored in the payment fragment's activeDialog field and
 * has no other effect.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class ProtocolClickListener implements View.OnClickListener {
    final BankCardPayFragment owner;

    ProtocolClickListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Utils.dismissDialog(owner.activeDialog);
    }
}
