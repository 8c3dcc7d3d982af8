// Stand-in for the payment SDK's expiry date picker (com.zenbevio.secure.dialog.ExpiryDatePicker; not served by any registry): a dialog with a month and a year wheel (this year to twenty years on); confirm hands the pick to the listener.
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public final class ExpiryDatePicker {
	private ExpiryDatePicker() {
	}

	public static Dialog show(Context context, int year, int month, final DatePickListener listener) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);

		final NumberPicker monthPicker = new NumberPicker(context);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(Math.max(1, Math.min(12, month)));
		final NumberPicker yearPicker = new NumberPicker(context);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		yearPicker.setMinValue(Math.min(thisYear, year));
		yearPicker.setMaxValue(Math.max(thisYear + 20, year));
		yearPicker.setValue(year);
		wheels.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(wheels);

		Button confirm = new Button(context);
		confirm.setText("确定");
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onDateChanged(yearPicker.getValue(), monthPicker.getValue());
			}
		});
		root.addView(confirm);
		dialog.setContentView(root);
		dialog.show();
		return dialog;
	}
}
