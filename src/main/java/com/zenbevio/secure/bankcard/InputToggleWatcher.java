/*
 * After any text change, moves focus to the next payment field and toggles the soft keyboard.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.util.SimpleTextWatcher;

class InputToggleWatcher extends SimpleTextWatcher {
    final BankCardPayFragment owner;

    InputToggleWatcher(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A visible CVV row with rule flag 6 skips ahead to the SMS field. A visible row without
        // that flag goes to the CVV field, and a hidden row goes to the phone field.
        if (owner.cvvRow.getVisibility() == View.VISIBLE && owner.hasRuleFlag(6)) {
            owner.focusView(owner.smsInput);
        } else if (owner.cvvRow.getVisibility() == View.VISIBLE) {
            owner.focusView(owner.cvvInput);
        } else {
            owner.focusView(owner.phoneInput);
        }
        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state, so a shown keyboard is hidden and a
        // hidden one is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
