// Stand-in for the payment SDK's pay request task (com.zenbevio.secure.task.PayRequestTask; not served by any registry): the card form's request. With an empty SMS code (first parameter) it asks for the code, otherwise it pays; the pay server's stand-in refuses both. A "0000" answer builds the pay result; other answers go to onResult (binary help first), which shows the message.
package com.zenbevio.secure.task;

import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayServer;
import com.zenbevio.secure.util.Utils;

import org.json.JSONObject;

public class PayRequestTask extends BaseTask {
	public final PayOrder payOrder;

	public PayRequestTask(Context context, PayOrder order, String progressText, BankItem card) {
		super(context, order, PayServer.PAY, progressText);
		this.payOrder = order;
		this.bankItem = card;
	}

	public PayRequestTask(Context context, PayOrder order, String progressText) {
		this(context, order, progressText, null);
	}

	@Override
	public void start(String[] params) {
		onStart();
		super.start(params);
	}

	@Override
	protected String pathFor(String[] params) {
		return params.length == 0 || Utils.isEmpty(params[0]) ? PayServer.SMS : PayServer.PAY;
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		onResponse(answer, retCode, retMsg);
	}

	public void onStart() {
	}

	public void onResponse(JSONObject answer, String retCode, String retMsg) {
		if ("0000".equals(retCode)) {
			onPaySuccess(answer);
		} else {
			onResult(answer, retCode, retMsg);
		}
	}

	public void onPaySuccess(JSONObject answer) {
		buildPayResult(answer);
	}

	public void buildPayResult(JSONObject answer) {
		payOrder.notifyResult(new PayResult(answer.toString()));
	}

	public void onResult(JSONObject answer, String retCode, String retMsg) {
		if (answer.optString("binary_help", "").indexOf('1') >= 0) {
			onHelpReceived(answer);
		} else {
			Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
		}
	}

	public void onHelpReceived(JSONObject answer) {
		handleBinaryHelp(answer);
	}

	public void handleBinaryHelp(JSONObject answer) {
	}

	public void onSpecialRetCode() {
	}
}
