package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the card form; message 1 refreshes the submit (get SMS code) button.
 */
class UiHandler extends Handler
{
	final BankCardPayFragment owner;

	UiHandler(BankCardPayFragment owner)
	{
		// Bound to the main looper, so button updates run on the UI thread whichever thread sends
		// message 1.
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
			owner.updateSubmitButton();
	}
}
