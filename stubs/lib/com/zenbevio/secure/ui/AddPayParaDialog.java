// Stand-in for the payment SDK's extra-field dialog (com.zenbevio.secure.ui.AddPayParaDialog; not served by any registry): tells which fields the bank asks for (the "add_pay_para" bit mask: 0x40 ID number, 0x04 CVV2, 0x02 expiry) and answers the listener with confirm or cancel.
package com.zenbevio.secure.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenbevio.secure.dialog.VerifyDialog;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;

public class AddPayParaDialog extends VerifyDialog {
	private final Context context;
	private final String addPayPara;
	private AlertDialog dialog;

	public AddPayParaDialog(Context context, PayOrder order, BankCard card, String payType, String extra,
			String addPayPara) {
		this.context = context;
		this.addPayPara = addPayPara == null ? "" : addPayPara;
	}

	private String fieldsText() {
		int mask = 0;
		try {
			mask = Integer.parseInt(addPayPara, 2);
		} catch (NumberFormatException e) {
			mask = 0;
		}
		StringBuilder sb = new StringBuilder();
		if ((mask & 0x40) != 0) {
			sb.append("身份证号码 ");
		}
		if ((mask & 0x04) != 0) {
			sb.append("信用卡CVV2 ");
		}
		if ((mask & 0x02) != 0) {
			sb.append("信用卡有效期 ");
		}
		return sb.toString().trim();
	}

	@Override
	public void start() {
		dialog = new AlertDialog.Builder(context).setTitle(Strings.ADD_PAY_PARA_TITLE)
				.setMessage(String.format(Strings.ADD_PAY_PARA_FORMAT, fieldsText()))
				.setCancelable(!autoClose)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onConfirm();
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onCancel();
						}
					}
				}).show();
	}
}
