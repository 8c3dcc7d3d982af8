// Stand-in for the payment SDK's account type dialog of the sign form (com.zenbevio.secure.dialog.SupportBankDialog; not served by any registry): a list of the card's account types; the picked type (code and text) goes to the callback.
package com.zenbevio.secure.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenbevio.secure.ui.ListResultCallback;

public class SupportBankDialog {
	private static final String[][] TYPES = { { "0", "个人账户" }, { "1", "企业账户" } };

	public void show(Context context, final ListResultCallback callback) {
		String[] labels = new String[TYPES.length];
		for (int i = 0; i < TYPES.length; i++) {
			labels[i] = TYPES[i][1];
		}
		new AlertDialog.Builder(context).setTitle("账户类型").setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onResult(TYPES[which].clone());
			}
		}).show();
	}
}
