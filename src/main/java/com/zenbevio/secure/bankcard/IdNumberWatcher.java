/*
 * Normalizes the ID number field, moves focus once the number has 18 characters, and sends message
 * 1 to owner.handler after every edit.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.util.SimpleTextWatcher;
import com.zenbevio.secure.util.TextFormat;

class IdNumberWatcher extends SimpleTextWatcher
{
	final BankCardPage owner;
	
	IdNumberWatcher(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		TextFormat format = new TextFormat(editable.toString(), 
				owner.idCardInput.getSelectionStart());
		
		// Under 18 characters, a lowercase x is removed and the cursor goes to the end. At exactly
		// 18, an uppercase X is lowered and the cursor is kept where TextFormat recorded it.
		if (format.text.contains("x") && format.text.length() < 18)
		{
			owner.idCardInput.setText(format.text.replaceAll("x", ""));
			owner.idCardInput.setSelection(owner.idCardInput.length());
		}
		
		if (format.text.contains("X") && format.text.length() == 18)
		{
			owner.idCardInput.setText(format.text.replace("X", "x"));
			owner.idCardInput.setSelection(format.selection);
		}
		
		// Focus order at 18 characters while the field has focus: expiry, then CVV2, each only
		// when visible and field 6 is not required, and otherwise phone.
		if(owner.idCardInput.isFocused() && format.text.length() == 18)
		{
			if(owner.cExpiredTime.getVisibility() == View.VISIBLE && !owner.isFieldRequired(6))
			{
				owner.focusView(owner.expiredTimeInput);
			}
			else if(owner.cCvv2.getVisibility() == View.VISIBLE && !owner.isFieldRequired(6))
			{
				owner.focusView(owner.cvv2Input);
			}
			else
			{
				owner.focusView(owner.phoneInput);
			}
		}
		
		owner.handler.obtainMessage(1).sendToTarget();
	}
}
