// Stand-in for the payment SDK's bank select dialog (com.zenbevio.secure.dialog.BankSelectDialog; not served by any registry): a list dialog of the banks (scanned banks first), the current one marked; the picked bank goes to the listener.
package com.zenbevio.secure.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.ui.OnBankSelectedListener;

import java.util.ArrayList;
import java.util.List;

public final class BankSelectDialog {
	private BankSelectDialog() {
	}

	public static void show(Context context, List scanBanks, List bankInfos, BankItem selected,
			final OnBankSelectedListener listener) {
		final List<BankItem> banks = new ArrayList<BankItem>();
		for (List list : new List[] { scanBanks, bankInfos }) {
			if (list != null) {
				for (Object o : list) {
					banks.add((BankItem) o);
				}
			}
		}
		String[] names = new String[banks.size()];
		int checked = -1;
		for (int i = 0; i < banks.size(); i++) {
			BankItem b = banks.get(i);
			names[i] = b.bankName + ("1".equals(b.cardType) ? " 信用卡" : " 储蓄卡");
			if (selected != null && b.bankCode.equals(selected.bankCode) && b.cardType.equals(selected.cardType)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(context).setTitle("选择银行")
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onBankSelected(banks.get(which));
					}
				}).show();
	}
}
