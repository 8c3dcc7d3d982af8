/*
 * After any edit of the expiry field, moves focus on and toggles the soft keyboard with
 * HIDE_NOT_ALWAYS. With the CVV2 row visible, focus goes to the SMS code input when field 6 is
 * required and to the CVV2 input otherwise. With the row hidden, focus goes to the phone input.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.util.SimpleTextWatcher;

class ExpiryInputWatcher extends SimpleTextWatcher
{
	final BankCardPage owner;
	
	ExpiryInputWatcher(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) 
	{
		// 把焦点移到下一个需要填写的输入框
		if (owner.cCvv2.getVisibility() == View.VISIBLE && owner.isFieldRequired(6)) 
		{
			owner.focusView(owner.smsCodeInput);
		} 
		else if (owner.cCvv2.getVisibility() == View.VISIBLE) 
		{
			owner.focusView(owner.cvv2Input);
		} 
		else 
		{
			owner.focusView(owner.phoneInput);
		}

		((InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
