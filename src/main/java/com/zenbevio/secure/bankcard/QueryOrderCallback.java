/*
 * In sign mode, receives credit info for PayFlowPage and stores it on the order. It then puts a
 * fresh BankRules holding only its creditData on both the page and the order, before openSignCard
 * picks the sign page from payProduct. Any error stores the server answer itself as the pay
 * result.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.CreditInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.CreditInfoRequest;

import org.json.JSONObject;

class QueryOrderCallback extends CreditInfoRequest
{
	final PayFlowPage owner;
	
	QueryOrderCallback(PayFlowPage owner,
			Context context, UserInfo userInfo, String progressText) 
	{
		super(context, userInfo, progressText);
		this.owner = owner;
	}
	
	@Override
	public void onCreditInfo(CreditInfo info) 
	{
		super.onCreditInfo(info);
		owner.order.setCreditInfo(info);
		owner.bankRules = new BankRules();
		owner.bankRules.creditData = info.creditData;
		owner.order.setBankRules(owner.bankRules);
		owner.openSignCard();
	}

	@Override
	public void onError(JSONObject answer, String retCode,
			String retMsg)
	{
		owner.order.setPayResult(new PayResult(answer.toString()));
	}
}
