/*
 * Writes a picked expiry month and year into expiredTimeInput through Strings.expiryDateFormat. A
 * month earlier than today's, read from owner.calendar, is replaced by the current month and year.
 */
package com.zenbevio.secure.bankcard;

import java.util.Calendar;
import java.util.Locale;

import com.zenbevio.secure.res.Strings;
import com.zenbevio.secure.ui.DatePickListener;

class ExpiryDateListener2 implements DatePickListener {

	final BankCardPage owner;
	
	ExpiryDateListener2(BankCardPage owner) 
	{
		this.owner = owner;
	}

	@Override
	public void onDatePicked(int year, int month) 
	{

		String expMonthStr = "";
		String expYearStr = "";
		// A leading zero makes year and month join into a comparable yyyymm number, so 2024 and 3
		// become 202403.
		if (month < 10) 
		{
			expMonthStr = "0" + month;
		} 
		else 
		{
			expMonthStr = "" + month;
		}
		expYearStr = "" + year;
		
		String currentDate = "";
		// Calendar.MONTH counts from 0, which is why 1 is added.
		String currentMonth = (owner.calendar.get(Calendar.MONTH) + 1) < 10 ? ("0" + (owner.calendar.get(Calendar.MONTH) + 1)) : ("" + (owner.calendar.get(Calendar.MONTH) + 1));
		String currentYear =  "" + owner.calendar.get(Calendar.YEAR);
		currentDate = currentYear + currentMonth;
		
		// 早于当前年月时，改用当前年月
		if (Integer.parseInt(expYearStr + expMonthStr) < Integer.parseInt(currentDate))
		{
			owner.expiredTimeInput.setText(String.format(Locale.getDefault(),
					Strings.expiryDateFormat, currentMonth,
					owner.calendar.get(Calendar.YEAR)));
		}
		else
		{
			owner.expiredTimeInput.setText(String.format(Locale.getDefault(),
					Strings.expiryDateFormat, expMonthStr, expYearStr));
		}
	}
}
