// Stand-in for the payment SDK's date pick listener of the card form (com.zenbevio.secure.dialog.DatePickListener; not served by any registry): gets the year and month picked for a card's expiry. Pickers call onDateChanged, which by default hands on to onDateSet.
package com.zenbevio.secure.dialog;

public interface DatePickListener {
	default void onDateChanged(int year, int month) {
		onDateSet(year, month);
	}

	default void onDateSet(int year, int month) {
	}
}
