// Stand-in for the payment SDK's date pick listener of the sign form (com.zenbevio.secure.ui.DatePickListener; not served by any registry): gets the year and month picked.
package com.zenbevio.secure.ui;

public interface DatePickListener {
	void onDatePicked(int year, int month);
}
