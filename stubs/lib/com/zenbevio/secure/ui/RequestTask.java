// Stand-in for the payment SDK's bound-card payment (com.zenbevio.secure.ui.RequestTask; not served by any registry): pays with a card after its check passed; the pay server's stand-in refuses it, which ends the flow unpaid with that answer as its result.
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.dialog.PayJob;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayServer;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class RequestTask extends PayJob {
	private final String payType;
	private final String extra;

	public RequestTask(Context context, PayOrder order, BankCard card, String payType, String extra) {
		super(context, order, PayServer.PAY, Strings.PAYING);
		this.card = card;
		this.payType = payType;
		this.extra = extra;
	}

	@Override
	public void start() {
		start(new String[] { payType, extra, type });
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if (!"0000".equals(retCode)) {
			Utils.showToast(context, retMsg, Toast.LENGTH_LONG);
		}
		order.setPayResult(new PayResult(answer.toString()));
	}
}
