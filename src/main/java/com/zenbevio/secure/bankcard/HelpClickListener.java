/*
 * When clicked, closes whichever dialog the payment fragment currently holds as its active dialog
 * and does nothing else.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class HelpClickListener implements View.OnClickListener {
    final BankCardPayFragment owner;

    HelpClickListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Utils.dismissDialog(owner.activeDialog);
    }
}
