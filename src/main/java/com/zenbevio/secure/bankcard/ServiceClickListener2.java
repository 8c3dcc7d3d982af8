/*
 * Shows the same owner.dialog through Utils.showDialog on any click of its view.
 */
package com.zenbevio.secure.bankcard;

import android.view.View;

import com.zenbevio.secure.util.Utils;

class ServiceClickListener2 implements View.OnClickListener
{
	final BankCardPage owner;

	ServiceClickListener2(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		Utils.showDialog(owner.dialog);
	}
}
