package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

class ExpiryWatcher extends SimpleTextWatcher {
	final BankCardPage owner;

	ExpiryWatcher(BankCardPage paramBankCardPayProxy) {
		owner = paramBankCardPayProxy;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		// At exactly three characters, field 6 opens the date picker; otherwise focus moves to the
		// phone input.
		if (paramEditable.length() == 3) {
			if (owner.isFieldRequired(6)) {
				owner.showDatePicker();
			} else {
				owner.focusView(owner.phoneInput);
			}
		}

		owner.handler.obtainMessage(1).sendToTarget();
	}
}
