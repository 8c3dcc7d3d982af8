package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the sign form; message 1 refreshes the next (get SMS code) button.
 */
class BankCardHandler extends Handler
{
	final BankCardPage owner;

	BankCardHandler(BankCardPage owner)
	{
		// The main looper runs updateNextButtonState on the UI thread from any sender. Other
		// message codes are ignored.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
			owner.updateNextButtonState();
	}
}
