/*
 * Formats the phone field while the user types and moves focus onward once the number is complete.
 * After each change it sends message 1 to the fragment's handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.InputFormatter;
import com.zenbevio.secure.util.InputState;
import com.zenbevio.secure.util.SimpleTextWatcher;

class FormattedInputWatcher extends SimpleTextWatcher {
    final BankCardPayFragment owner;

    FormattedInputWatcher(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher is detached while setText and setSelection run, so its own edit does not
        // re-enter afterTextChanged. It is attached again afterwards.
        owner.phoneInput.removeTextChangedListener(this);
        InputState formatter = new InputState(editable.toString(), owner.phoneInput.getSelectionStart());
        InputFormatter.formatMobile(formatter);
        owner.phoneInput.setText(formatter.text);
        owner.phoneInput.setSelection(formatter.selection);
        owner.phoneInput.addTextChangedListener(this);

        // A length of 13 counts as a complete formatted number. Rule flag 5 sends focus to the CVV
        // field, flag 1 to the name field, and otherwise focus goes to the SMS field.
        if (editable.length() == 13) {
            if (owner.hasRuleFlag(5)) {
                owner.focusView(owner.cvvInput);
            } else if (owner.hasRuleFlag(1)) {
                owner.focusView(owner.nameInput);
            } else {
                owner.focusView(owner.smsInput);
            }
        }

        owner.uiHandler.obtainMessage(1).sendToTarget();
    }
}
