/*
 * Once the CVV2 field holds three characters, opens the date picker if field 6 is required, or
 * else focuses the phone input. Every edit also sends message 1 to owner.handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class Cvv2Watcher extends SimpleTextWatcher {
	final BankCardPage owner;

	Cvv2Watcher(BankCardPage owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.length() == 3) {
			if (owner.isFieldRequired(6)) {
				owner.showDatePicker();
			} else {
				owner.focusView(owner.phoneInput);
			}
		}

		owner.handler.obtainMessage(1).sendToTarget();
	}
}
