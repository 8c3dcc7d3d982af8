/*
 * Receives the card-bin lookup that PayFlowPage.routeNextStep starts from the first ten characters
 * of the user's card number. A found bank item is passed as EXTRA_KEY_BANK_ITEM to the PayMain
 * page, and the current activity then finishes. Errors and unknown bins become pay results on the
 * order.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.CardBinRequest;

import org.json.JSONObject;

class BankItemQueryCallback extends CardBinRequest 
{

	final PayFlowPage owner;
	
	BankItemQueryCallback(PayFlowPage owner,
			Context context, PayOrder order, String progressText) 
	{
		super(context, order, progressText);
		this.owner = owner;
	}

	@Override
	public void onBankItem(BankItem item, String cardBin,
			String cardLength) 
	{
		Intent intent = new Intent(owner.activity, BaseActivity.class);
		intent.putExtra("activity_proxy", "PayMain");
		intent.putExtra("EXTRA_KEY_BANK_ITEM", item);
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}

	@Override
	public void onError(JSONObject answer, String retCode,
			String retMsg) 
	{
		// Code 601503 keeps the server answer itself as the result. For any other code, payProduct
		// "2" first records result 1008, and the parent error handling then runs in every case.
		if (retCode != null && retCode.equals("601503"))
		{
			order.setPayResult(new PayResult(answer.toString()));
		} 
		else 
		{
			if (owner.userInfo.payProduct.equals("2")) 
			{
				order.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
			}
			super.onError(answer, retCode, retMsg);
		}
	}

	@Override
	public void onCardNotFound() 
	{
		order.setPayResult(new PayResult("{'ret_code':'1008','ret_msg':'银行卡号无效'}"));
	}
}
