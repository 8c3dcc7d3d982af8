// Stand-in for the payment SDK's bank query task (com.zenbevio.secure.task.BankQueryTask; not served by any registry): the card form's card-bin query to the pay server's stand-in; a bin of no known bank is an error.
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.request.PayServer;

import org.json.JSONObject;

public class BankQueryTask extends BaseTask {
	/** The bin asked for by the last start. */
	public String cardBin = "";

	public BankQueryTask(Context context, PayOrder order, int mode) {
		super(context, order, PayServer.CARD_BIN, null);
	}

	@Override
	public void start(String[] params) {
		cardBin = params != null && params.length > 0 ? params[0] : "";
		super.start(params);
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		BankItem item = "0000".equals(retCode) ? PayServer.bankItem(answer) : null;
		if (item == null) {
			onError();
		} else {
			onSuccess(item, answer.optString("card_bin", cardBin), answer.optString("card_length", ""));
		}
		onFinished(answer);
	}

	/** The bank, the bin asked for and the card length of that bank. */
	public void onSuccess(BankItem item, String cardBin, String cardLength) {
	}

	public void onError() {
	}

	/** Called after every answer. */
	protected void onFinished(JSONObject answer) {
	}
}
