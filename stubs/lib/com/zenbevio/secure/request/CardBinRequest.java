// Stand-in for the payment SDK's card bin request (com.zenbevio.secure.request.CardBinRequest; not served by any registry): asks the pay server's stand-in which bank a card bin (the first ten digits) belongs to.
package com.zenbevio.secure.request;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class CardBinRequest extends BaseTask {
	/** The bin asked for by the last send. */
	public String cardBin = "";

	public CardBinRequest(Context context, PayOrder order, String progressText) {
		super(context, order, PayServer.CARD_BIN, progressText);
	}

	public CardBinRequest(Context context, PayOrder order, int mode) {
		super(context, order, PayServer.CARD_BIN, null);
	}

	@Override
	public void start(String[] params) {
		cardBin = params != null && params.length > 0 ? params[0] : "";
		super.start(params);
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if (!"0000".equals(retCode)) {
			onError(answer, retCode, retMsg);
		} else {
			BankItem item = PayServer.bankItem(answer);
			if (item == null) {
				onCardNotFound();
			} else {
				onBankItem(item, answer.optString("card_bin", cardBin), answer.optString("card_length", ""));
			}
		}
		onComplete(answer);
	}

	/** A bank was found: the bank, the bin asked for and the card length of that bank. */
	public void onBankItem(BankItem item, String cardBin, String cardLength) {
	}

	public void onCardNotFound() {
	}

	public void onError(JSONObject answer, String retCode, String retMsg) {
		Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
	}

	/** Called after every answer. */
	protected void onComplete(JSONObject answer) {
	}
}
