package com.zenbevio.secure.bankcard;

import android.content.Context;

import com.zenbevio.secure.model.BankRules;
import com.zenbevio.secure.model.CreditInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.CreditInfoRequest;

import org.json.JSONObject;

/**
 * Credit info query for sign mode; on success it builds bank rules that hold only the credit data
 * and opens signing.
 */
class QueryOrderCallback extends CreditInfoRequest
{
	final PayFlowPage owner;
	
	QueryOrderCallback(PayFlowPage paramBankCardPayProxy,
			Context paramContext, UserInfo paramUserInfo, String paramString) 
	{
		super(paramContext, paramUserInfo, paramString);
		this.owner = paramBankCardPayProxy;
	}
	
	@Override
	public void onCreditInfo(CreditInfo paramCreditInfo) 
	{
		super.onCreditInfo(paramCreditInfo);
		owner.order.setCreditInfo(paramCreditInfo);
		owner.payment = new BankRules();
		owner.payment.creditData = paramCreditInfo.creditData;
		owner.order.setBankRules(owner.payment);
		owner.openSignCard();
	}

	@Override
	public void onError(JSONObject paramJSONObject, String paramString1,
			String paramString2)
	{
		// Any error ends the flow, with the server's own JSON as the pay result.
		owner.order.setPayResult(new PayResult(paramJSONObject.toString()));
	}
}
