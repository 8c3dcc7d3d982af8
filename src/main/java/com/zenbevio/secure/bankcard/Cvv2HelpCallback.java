package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

/**
 * Button of the sign form's CVV2说明 dialog: closes it.
 */
class Cvv2HelpCallback implements View.OnClickListener
{
	final BankCardPage owner;

	Cvv2HelpCallback(BankCardPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// Both help dialogs are held in owner.dialog, so this closes whichever one is open.
		Utils.dismiss(owner.dialog);
	}
}
