/*
 * Watches the card tail field. It strips x or X typed before the fourth character, lower-cases an
 * X at exactly four characters, and enables the owner's confirm button only when four non-space
 * characters remain.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class CardTailWatcher extends SimpleTextWatcher {
    final CardTailActivity owner;

    CardTailWatcher(CardTailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);
        // An x is only allowed as the fourth character and is kept in lower case
        if (editable.toString().contains("x") && editable.toString().length() < 4) {
            // Calling setText re-enters this watcher with the cleaned text.
            owner.cardInput.setText(editable.toString().replaceAll("x", ""));
        }

        if (editable.toString().contains("X") && editable.toString().length() < 4) {
            owner.cardInput.setText(editable.toString().replaceAll("X", ""));
        }

        if (editable.toString().contains("X") && editable.toString().length() == 4) {
            owner.cardInput.setText(editable.toString().replace("X", "x"));
        }
        if (editable.toString().replaceAll(" ", "").length() == 4) {
            owner.confirmButton.setEnabled(true);
        } else {
            owner.confirmButton.setEnabled(false);
        }
    }
}
