/*
 * Writes the month and year chosen in the expiry picker into the parent's expiry text, padding
 * single-digit months with a zero. month is compared with Calendar.MONTH plus one, so it is read
 * as 1 to 12.
 */
package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.res.Strings;

import java.util.Calendar;
import java.util.Locale;

class DatePickHandler implements DatePickListener {
    final BankCardActivity    parent;

    DatePickHandler(BankCardActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(int year, int month) {
        String monthText;
        if (month < 10)
            monthText = "0" + month;
        else {
            monthText = month + "";
        }
        String yearText = year + "";
        String currentMonth;
        String currentYearMonth;
        if (1 + parent.calendar.get(Calendar.MONTH) < 10)
            currentMonth = "0" + (1 + parent.calendar.get(Calendar.MONTH));
        else {
            currentMonth = 1 + parent.calendar.get(Calendar.MONTH) + "";
        }
        // The dates are compared as a year followed by a two-digit month. Picking April 2023 in
        // June 2024 compares 202304 with 202406, so the current month and year are written
        // instead.
        currentYearMonth = parent.calendar.get(Calendar.YEAR) + currentMonth;
        // a date before the current month falls back to the current month
        if (Integer.parseInt(yearText + monthText) < Integer.parseInt(currentYearMonth))
            parent.expiryDateText.setText(String.format(Locale.getDefault(),
                    Strings.expiryDateFormat, currentMonth, parent.calendar.get(Calendar.YEAR)));
        else
            parent.expiryDateText.setText(String.format(Locale.getDefault(),
                    Strings.expiryDateFormat, monthText, yearText));
    }
}
