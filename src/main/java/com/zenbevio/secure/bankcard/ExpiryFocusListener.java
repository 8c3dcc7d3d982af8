package com.zenbevio.secure.bankcard;

import android.view.View;

/**
 * Expiry field of either form: getting the focus opens the date picker.
 */
class ExpiryFocusListener implements View.OnFocusChangeListener
{
	final BankCardPayFragment fragment;
	final BankCardPage page;

	/**
	 * Exactly one of fragment and page is set.
	 */
	ExpiryFocusListener(BankCardPayFragment owner)
	{
		fragment = owner;
		page = null;
	}

	ExpiryFocusListener(BankCardPage owner)
	{
		fragment = null;
		page = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Losing focus does nothing.
		if (!hasFocus)
			return;
		if (fragment != null)
			fragment.showExpiryPicker();
		else
			page.showDatePicker();
	}
}
