/*
 * Reformats the phone field as the user types through TextFormatter.formatPhone, moves focus when
 * the text reaches 13 characters, and sends message 1 to owner.handler.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;
import com.zenbevio.secure.util.TextFormat;
import com.zenbevio.secure.util.TextFormatter;

class PhoneNumberWatcher extends SimpleTextWatcher
{
	final BankCardPage owner;

	PhoneNumberWatcher(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// The watcher is detached while setText runs, so its own rewrite does not call it again,
		// and is reattached afterwards.
		this.owner.phoneInput.removeTextChangedListener(this);

		TextFormat format = new TextFormat(editable.toString(), 
				owner.phoneInput.getSelectionStart());
		TextFormatter.formatPhone(format);
		owner.phoneInput.setText(format.text);
		owner.phoneInput.setSelection(format.selection);
		owner.phoneInput.addTextChangedListener(this);

		// At length 13, focus goes to CVV2 if field 5 is required, else to the ID input if field 1
		// is required, else to the SMS code input.
		if (editable.length() == 13) 
		{
			if (this.owner.isFieldRequired(5))
				this.owner.focusView(this.owner.cvv2Input);
			else if (this.owner.isFieldRequired(1))
				this.owner.focusView(this.owner.idCardInput);
			else
				this.owner.focusView(this.owner.smsCodeInput);
		}
		this.owner.handler.obtainMessage(1).sendToTarget();
	}
}
