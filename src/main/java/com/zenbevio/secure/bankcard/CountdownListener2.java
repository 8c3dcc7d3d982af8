/*
 * Drives the SMS countdown on BankCardPage's nextButton. Each tick disables the button and shows
 * the whole seconds left. The finish restores its state through updateNextButtonState and the
 * send-code text.
 */
package com.zenbevio.secure.bankcard;

import java.util.Locale;

import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.widget.KeyboardListener;

class CountdownListener2 implements KeyboardListener
{
	final BankCardPage owner;
	
	CountdownListener2(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onFinish() 
	{
		owner.updateNextButtonState();
		owner.nextButton.setText(Strings.sendCodeText);
	}
	
	@Override
	public void onTick(long millisUntilFinished)
	{
		owner.nextButton.setEnabled(false);
		// Integer division truncates, so 59,400 ms left shows 59.
		owner.nextButton.setText(String.format(Locale.getDefault(), Strings.countdownFormat, millisUntilFinished / 1000));
	}
}
