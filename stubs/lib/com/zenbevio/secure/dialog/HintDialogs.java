// Stand-in for the payment SDK's hint dialog factory (com.zenbevio.secure.dialog.HintDialogs; not served by any registry): shows a HintDialog and returns it.
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class HintDialogs {
	private HintDialogs() {
	}

	public static HintDialog create(Context context, String message, View.OnClickListener confirm,
			View.OnClickListener cancel) {
		return create(context, message, confirm, cancel, null);
	}

	/** Buttons as in AlertHelper: confirm and cancel when both are given, else one button. */
	public static HintDialog create(Context context, String message, View.OnClickListener confirm,
			View.OnClickListener cancel, Drawable picture) {
		HintDialog dialog = new HintDialog(context, message, confirm, cancel, picture);
		dialog.show();
		return dialog;
	}
}
