// Stand-in for the payment SDK's bank rules request (com.zenbevio.secure.request.BankRulesRequest; not served by any registry): asks the pay server's stand-in for the user's rules and bound cards.
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.task.BaseTask;
import com.zenbevio.secure.util.Utils;

import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONObject;

public class BankRulesRequest extends BaseTask {

	public BankRulesRequest(Context context, UserInfo userInfo, String progressText) {
		super(context, null, PayServer.RULES, progressText);
		this.userInfo = userInfo;
	}

	@Override
	protected void onAnswer(JSONObject answer, String retCode, String retMsg) {
		if (!"0000".equals(retCode)) {
			onError(answer, retCode, retMsg);
			return;
		}
		BankRules rules = new BankRules();
		rules.payType = answer.optString("pay_type", "1");
		rules.agreementNo = answer.optString("agreement_no", "");
		rules.bankCards = new ArrayList<BankCard>();
		rules.cardRules = PayServer.fieldFlags();
		onBankRules(rules);
	}

	public void onBankRules(BankRules rules) {
	}

	public void onError(JSONObject answer, String retCode, String retMsg) {
		Utils.showToast(context, retMsg, Toast.LENGTH_SHORT);
	}
}
