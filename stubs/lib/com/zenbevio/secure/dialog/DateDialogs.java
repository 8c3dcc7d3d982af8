// Stand-in for the payment SDK's date dialogs of the sign form (com.zenbevio.secure.dialog.DateDialogs; not served by any registry): the same month-and-year picker as ExpiryDatePicker, for a ui.DatePickListener.
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;

public final class DateDialogs {
	private DateDialogs() {
	}

	public static Dialog show(Context context, int year, int month,
			final com.zenbevio.secure.ui.DatePickListener listener) {
		return ExpiryDatePicker.show(context, year, month, new DatePickListener() {
			@Override
			public void onDateChanged(int pickedYear, int pickedMonth) {
				listener.onDatePicked(pickedYear, pickedMonth);
			}
		});
	}
}
