package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.CardBinRequest;

import org.json.JSONObject;

/**
 * Bin lookup started by routeNextStep; a found bank opens the main page carrying that bank item.
 */
class BankItemQueryCallback extends CardBinRequest 
{

	final PayFlowPage owner;
	
	BankItemQueryCallback(PayFlowPage paramBankCardPayProxy,
			Context paramContext, PayOrder paramPayOrder, String paramString) 
	{
		super(paramContext, paramPayOrder, paramString);
		this.owner = paramBankCardPayProxy;
	}

	@Override
	public void onBankItem(BankItem paramBankItem, String paramString1,
			String paramString2) 
	{
		Intent localIntent = new Intent(owner.activity, BaseActivity.class);
		localIntent.putExtra("activity_proxy", "PayMain");
		localIntent.putExtra("EXTRA_KEY_BANK_ITEM", paramBankItem);
		owner.activity.startActivity(localIntent);
		owner.activity.finish();
	}

	@Override
	public void onError(JSONObject paramJSONObject, String paramString1,
			String paramString2) 
	{
		// Code 601503 passes the server reply through as the result; a null code takes the other
		// branch.
		if (paramString1 != null && paramString1.equals("601503"))
		{
			order.setPayResult(new PayResult(paramJSONObject.toString()));
		} 
		else 
		{
			// Product "2" also sets result 1008 before the default error handling runs.
			if (owner.userInfo.payProduct.equals("2")) 
			{
				order.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
			}
			super.onError(paramJSONObject, paramString1, paramString2);
		}
	}

	@Override
	public void onCardNotFound() 
	{
		// When no bank matches the bin, the flow ends with result 1008.
		order.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
	}
}
