/*
 * Tidies ID number input and advances focus once eighteen characters are entered. After every
 * change it sends message 1 to the fragment's handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.util.InputState;
import com.zenbevio.secure.util.SimpleTextWatcher;

class IdCardTextWatcher extends SimpleTextWatcher {
    final BankCardPayFragment owner;

    IdCardTextWatcher(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        InputState formatter = new InputState(editable.toString(), owner.idNoInput.getSelectionStart());
        // A lower-case x before the eighteenth character is stripped and the cursor moved to the
        // end. At exactly eighteen characters, an upper-case X becomes x and the earlier cursor
        // position is kept.
        if (formatter.text.contains("x") && formatter.text.length() < 18) {
            owner.idNoInput.setText(formatter.text.replaceAll("x", ""));
            owner.idNoInput.setSelection(owner.idNoInput.length());
        }

        if (formatter.text.contains("X") && formatter.text.length() == 18) {
            owner.idNoInput.setText(formatter.text.replace("X", "x"));
            owner.idNoInput.setSelection(formatter.selection);
        }

        // Focus moves only while this field itself is focused. Without rule flag 6, a visible
        // expiry row takes focus first, then a visible CVV row, and otherwise the phone field.
        if (owner.idNoInput.isFocused() && formatter.text.length() == 18) {
            if (owner.expiryRow.getVisibility() == View.VISIBLE && !owner.hasRuleFlag(6)) {
                owner.focusView(owner.expiryDateText);
            } else if (owner.cvvRow.getVisibility() == View.VISIBLE && !owner.hasRuleFlag(6)) {
                owner.focusView(owner.cvvInput);
            } else {
                owner.focusView(owner.phoneInput);
            }
        }

        owner.uiHandler.obtainMessage(1).sendToTarget();
    }
}
