// Stand-in for the payment SDK's hint dialog (com.zenbevio.secure.dialog.HintDialog; not served by any registry): the sign form's help dialog, an AlertHelper.
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class HintDialog extends AlertHelper {
	public HintDialog(Context context, String message, View.OnClickListener confirm, View.OnClickListener cancel,
			Drawable picture) {
		super(context, message, confirm, cancel, picture);
	}
}
