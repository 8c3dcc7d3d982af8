package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

/**
 * SMS code input of either form: each change checks the whole form again, so the pay button is
 * on only for well-formed input with a code.
 */
class SmsCodeWatcher extends SimpleTextWatcher
{
	final BankCardPayFragment fragment;
	final BankCardPage page;

	SmsCodeWatcher(BankCardPayFragment owner)
	{
		fragment = owner;
		page = null;
	}

	SmsCodeWatcher(BankCardPage owner)
	{
		fragment = null;
		page = owner;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// Each constructor sets exactly one owner, so a null fragment always means the page form.
		if (fragment != null)
			fragment.updateSmsButton();
		else
			page.updatePayButtonState();
	}
}
