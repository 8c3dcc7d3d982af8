package com.zenbevio.secure.bankcard;

import com.zenbevio.secure.dialog.DatePickListener;
import com.zenbevio.secure.res.Strings;

import java.util.Locale;

/**
 * The first argument is the year and the second the month.
 */
class DatePickHandler implements DatePickListener {
    final BankCardActivity    parent;

    DatePickHandler(BankCardActivity bankcardactivity) {
        parent = bankcardactivity;
    }

    @Override
    public void onDateSet(int paramInt1, int paramInt2) {
        String str1;
        // The month is zero-padded so that year and month join into one comparable number. For
        // example, 2024 and 3 give 202403.
        if (paramInt2 < 10)
            str1 = "0" + paramInt2;
        else {
            str1 = paramInt2 + "";
        }
        String str2 = paramInt1 + "";
        String str5;
        String str3;
        // Calendar field 2 is the zero-based month, hence the +1. Field 1 is the year.
        if (1 + parent.calendar.get(2) < 10)
            str5 = "0" + (1 + parent.calendar.get(2));
        else {
            str5 = 1 + parent.calendar.get(2) + "";
        }
        str3 = parent.calendar.get(1) + str5;
        // a date before the current month falls back to the current month
        if (Integer.parseInt(str2 + str1) < Integer.parseInt(str3))
            parent.expiryDateText.setText(String.format(Locale.getDefault(),
                    Strings.expiryDateFormat, new Object[] {
                        str5, Integer.valueOf(parent.calendar.get(1))
                    }));
        else
            parent.expiryDateText.setText(String.format(Locale.getDefault(),
                    Strings.expiryDateFormat, new Object[] {
                        str1, str2
                    }));
    }
}
