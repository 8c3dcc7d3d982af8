package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

/**
 * Button of the sign form's 有效期说明 dialog: closes it.
 */
class ExpiryHelpCallback implements View.OnClickListener
{
	final BankCardPage owner;

	ExpiryHelpCallback(BankCardPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// This closes whatever owner.dialog currently holds.
		Utils.dismiss(owner.dialog);
	}
}
