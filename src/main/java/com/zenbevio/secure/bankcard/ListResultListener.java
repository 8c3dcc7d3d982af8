/*
 * Takes a chosen list row. Element 0 becomes owner.userType and element 1 becomes the bInfoHint
 * text.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.ui.ListResultCallback;

class ListResultListener implements ListResultCallback
{
	final BankCardPage owner;

	ListResultListener(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onResult(String[] row)
	{
		owner.userType = row[0];
		owner.bInfoHint.setText(row[1]);
	}
}
