package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.widget.EditText;

import com.zenbevio.secure.util.SimpleTextWatcher;
import com.zenbevio.secure.util.Utils;

/**
 * Card number input of either form: keeps the digits in groups of four, then lets the form look
 * the bank up again and refresh its buttons.
 */
class CardNoWatcher extends SimpleTextWatcher
{
	final BankCardPayFragment fragment;
	final BankCardPage page;

	CardNoWatcher(BankCardPayFragment owner)
	{
		fragment = owner;
		page = null;
	}

	CardNoWatcher(BankCardPage owner)
	{
		fragment = null;
		page = owner;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		// Exactly one of fragment and page is set, depending on the constructor used.
		EditText input = fragment != null ? fragment.cardNoInput : page.cardNumberInput;
		String text = editable.toString();
		String formatted = Utils.formatCardNo(text);
		if (!formatted.equals(text))
		{
			// The cursor stays after the same number of digits.
			int digits = 0;
			// For example, typing "62220" with the cursor at 5 formats to "6222 0". Five digits
			// are counted, so the cursor lands at 6.
			int end = Math.min(input.getSelectionStart(), text.length());
			for (int i = 0; i < end; i++)
			{
				if (text.charAt(i) != ' ')
					digits++;
			}
			int selection = 0;
			for (int seen = 0; selection < formatted.length() && seen < digits; selection++)
			{
				if (formatted.charAt(selection) != ' ')
					seen++;
			}
			// Detaching keeps setText from running this watcher again on its own output.
			input.removeTextChangedListener(this);
			input.setText(formatted);
			input.setSelection(selection);
			input.addTextChangedListener(this);
		}
		if (fragment != null)
		{
			fragment.refreshCardInfo();
			// Message 1 refreshes the buttons after the bank lookup.
			fragment.uiHandler.obtainMessage(1).sendToTarget();
		}
		else
		{
			page.onCardNumberChanged();
			page.handler.obtainMessage(1).sendToTarget();
		}
	}
}
