// Stand-in for the payment SDK's SMS code request of the sign form (com.zenbevio.secure.ui.SmsTask; not served by any registry): asks the pay server's stand-in to send the card's SMS code; it refuses, which is shown as a toast.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.dialog.BackgroundJob;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.request.PayServer;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class SmsTask extends BackgroundJob {
	private final String payType;
	private final String extra;

	public SmsTask(Context context, PayOrder order, BankCard card, String payType, String extra) {
		super(context, order, PayServer.SMS, null);
		this.card = card;
		this.payType = payType;
		this.extra = extra;
	}

	@Override
	public void start() {
		start(new String[] { payType, extra });
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		Utils.showToast(context, "0000".equals(retCode) ? Strings.SMS_SENT : retMsg, Toast.LENGTH_LONG);
	}
}
