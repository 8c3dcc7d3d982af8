// Stand-in for the payment SDK's card pay request (com.zenbevio.secure.request.PayRequest; not served by any registry): sends a card payment (or, built with an int, a card check that sends the SMS code) to the pay server's stand-in and calls back by the answer's kind. An error of a payment ends the flow with the answer as its result; an error of a card check is only shown.
package com.zenbevio.secure.request;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class PayRequest extends BaseTask {
	/** True for a payment, false for a card check. */
	private final boolean payment;

	public PayRequest(Context context, PayOrder order, BankCard card, String progressText, boolean payment) {
		super(context, order, payment ? PayServer.PAY : PayServer.VERIFY, progressText);
		this.card = card;
		this.payment = payment;
	}

	public PayRequest(Context context, PayOrder order, BankCard card, String progressText) {
		this(context, order, card, progressText, true);
	}

	public PayRequest(Context context, PayOrder order, BankCard card, int mode) {
		this(context, order, card, null, false);
	}

	/**
	 * "add_pay_para": the server wants more fields; "binary_help": help flags, then the code
	 * decides: "0000" with "result_pay" is a final result, "0000" alone a passed step, a
	 * "result_pay" of FAILURE a failed payment, anything else an error.
	 */
	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if (answer.optString("add_pay_para", "").length() > 0) {
			onAddPayPara(answer);
			return;
		}
		if (answer.optString("binary_help", "").indexOf('1') >= 0) {
			onBinaryHelp(answer);
		}
		if (retMsg.length() > 0) {
			onMessage(retMsg);
		}
		if ("0000".equals(retCode)) {
			if (answer.has("result_pay")) {
				onPayResult(new PayResult(answer.toString()));
			} else {
				onSuccess();
			}
		} else if ("FAILURE".equals(answer.optString("result_pay", ""))) {
			onPayFailure(new PayResult(answer.toString()), retCode);
		} else {
			onError(answer, retCode, retMsg);
		}
	}

	public void onSuccess() {
	}

	public void onPayResult(PayResult result) {
		order.setPayResult(result);
	}

	public void onPayFailure(PayResult result, String retCode) {
		order.setPayResult(result);
	}

	public void onMessage(String message) {
	}

	public void onAddPayPara(JSONObject answer) {
	}

	public void onBinaryHelp(JSONObject answer) {
	}

	public void onError(JSONObject answer, String retCode, String retMsg) {
		Utils.showToast(context, retMsg, Toast.LENGTH_LONG);
		if (payment) {
			order.setPayResult(new PayResult(answer.toString()));
		}
	}
}
