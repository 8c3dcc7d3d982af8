// Stand-in for the payment SDK's dialog helper (com.zenbevio.secure.dialog.DialogUtils; not served by any registry): shows an AlertHelper and returns it.
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DialogUtils {
	private DialogUtils() {
	}

	/** Buttons as in AlertHelper: confirm and cancel when both are given, else one button. */
	public static AlertHelper showAlert(Context context, String message, View.OnClickListener confirm,
			View.OnClickListener cancel) {
		return showAlert(context, message, confirm, cancel, null);
	}

	public static AlertHelper showAlert(Context context, String message, View.OnClickListener confirm,
			View.OnClickListener cancel, Drawable picture) {
		AlertHelper dialog = new AlertHelper(context, message, confirm, cancel, picture);
		dialog.show();
		return dialog;
	}
}
