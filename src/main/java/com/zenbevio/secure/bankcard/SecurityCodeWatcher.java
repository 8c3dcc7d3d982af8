/*
 * Watches the security code field. At three characters it opens the expiry picker if rule flag 6
 * is set, or else focuses the phone field. After every change it posts message 1 to the fragment's
 * handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class SecurityCodeWatcher extends SimpleTextWatcher {
    final BankCardPayFragment owner;

    SecurityCodeWatcher(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 3) {
            if (owner.hasRuleFlag(6)) {
                owner.showExpiryPicker();
            } else {
                owner.focusView(owner.phoneInput);
            }
        }

        owner.uiHandler.obtainMessage(1).sendToTarget();
    }
}
