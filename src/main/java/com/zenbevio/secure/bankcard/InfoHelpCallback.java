package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

/**
 * Button of the sign form's 持卡人信息说明 dialog: closes it.
 */
class InfoHelpCallback implements View.OnClickListener
{
	final BankCardPage owner;

	InfoHelpCallback(BankCardPage owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// Only closes the dialog; the form beneath it keeps whatever was entered.
		Utils.dismiss(owner.dialog);
	}
}
