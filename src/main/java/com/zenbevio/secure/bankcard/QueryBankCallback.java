/*
 * Receives the bank rules that PayFlowPage requests outside sign mode, stores them on the order
 * and on the page, then calls routeNextStep. On error it records result 1001 for server code
 * 600103 and 9999 for any other code.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.BankRulesRequest;

import org.json.JSONObject;

class QueryBankCallback extends BankRulesRequest
{
	final PayFlowPage owner;
	
	QueryBankCallback(PayFlowPage owner,
			Context context,
			UserInfo userInfo, String progressText) 
	{
		super(context, userInfo, progressText);
		this.owner = owner;
	}

	@Override
	public void onBankRules(BankRules rules) 
	{
		super.onBankRules(rules);
		owner.order.setBankRules(rules);
		// routeNextStep reads bankRules, so it must be set before that call.
		owner.bankRules = owner.order.getBankRules();
		owner.routeNextStep();
	}

	@Override
	public void onError(JSONObject answer, String retCode,
			String retMsg) 
	{
		if (retCode.equals("600103")) 
		{
			owner.order.setPayResult(new PayResult("{'ret_code':'1001','ret_msg':'商户请求签名错误'}"));
		}
		else
		{
			owner.order.setPayResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
		}
	}
}
