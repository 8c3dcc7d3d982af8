package com.zenbevio.secure.bankcard;

import android.os.Handler;
import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

/**
 * Name input of either form: each change asks the form's handler to refresh the buttons.
 */
class NameWatcher extends SimpleTextWatcher
{
	final Handler handler;

	NameWatcher(BankCardPayFragment owner)
	{
		handler = owner.uiHandler;
	}

	NameWatcher(BankCardPage owner)
	{
		handler = owner.handler;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// Message 1 asks the owning form's handler for a button refresh, so each form decides what
		// the refresh does.
		handler.obtainMessage(1).sendToTarget();
	}
}
