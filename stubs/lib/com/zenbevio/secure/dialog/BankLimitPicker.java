// Stand-in for the payment SDK's bank limit picker (com.zenbevio.secure.dialog.BankLimitPicker; not served by any registry): a list dialog of a bank's limits (label and value rows); the picked row goes to the callback.
package com.zenbevio.secure.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenbevio.secure.ui.ListResultCallback;

public class BankLimitPicker {
	private String[][] items = new String[0][];

	/** Rows of label and value. */
	public void setItems(String[][] items) {
		this.items = items;
	}

	public void show(Context context, final ListResultCallback callback) {
		String[] labels = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			labels[i] = items[i][0] + "  " + items[i][1];
		}
		new AlertDialog.Builder(context).setTitle("银行限额").setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.onResult(items[which]);
			}
		}).show();
	}
}
