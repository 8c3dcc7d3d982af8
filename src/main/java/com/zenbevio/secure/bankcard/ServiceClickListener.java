/*
 * On click, dismisses the payment fragment's active dialog; nothing else happens.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class ServiceClickListener implements View.OnClickListener {
    final BankCardPayFragment owner;

    ServiceClickListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Utils.dismissDialog(owner.activeDialog);
    }
}
