/*
 * Shows owner.dialog through Utils.showDialog on any click of the view it is attached to.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class SecondClickListener implements View.OnClickListener 
{
	final BankCardPage owner;
	
	SecondClickListener(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		Utils.showDialog(owner.dialog);
	}
}
