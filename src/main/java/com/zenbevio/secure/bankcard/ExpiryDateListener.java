/*
 * Takes a year and month from a date picker and writes an expiry date into the payment fragment's
 * text field. The date written is never earlier than the current month of the fragment's calendar.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.ui.Strings;

import java.util.Calendar;
import java.util.Locale;

class ExpiryDateListener implements DatePickListener {
    final BankCardPayFragment owner;

    ExpiryDateListener(BankCardPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(int selectedYear, int selectedMonth) {
        String monthText = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
        String yearText = "" + selectedYear;
        // Calendar.MONTH is zero-based, so one is added. Both months are padded to two digits so
        // that year and month join into a comparable number, for example 2024 and 3 give 202403.
        String currentMonth = owner.calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (owner.calendar.get(Calendar.MONTH) + 1) : "" + (owner.calendar.get(Calendar.MONTH) + 1);
        String currentYearMonth = owner.calendar.get(Calendar.YEAR) + currentMonth;
        // A date before the current month is shown as the current month
        if (Integer.parseInt(yearText + monthText) < Integer.parseInt(currentYearMonth)) {
            owner.expiryDateText.setText(String.format(Locale.getDefault(), Strings.EXPIRY_DATE_FORMAT, currentMonth, owner.calendar.get(Calendar.YEAR)));
        } else {
            owner.expiryDateText.setText(String.format(Locale.getDefault(), Strings.EXPIRY_DATE_FORMAT, monthText, yearText));
        }
    }
}
