package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayRequest;
import com.zenbevio.secure.widget.KeyboardHelper;
import com.zenbevio.secure.ui.RequestTask;

import org.json.JSONObject;

/**
 *	已绑定卡支付回调
 */
class BankCardPayCallback extends PayRequest
{
	final PayFlowPage owner;
	/**
	 * The original bound card; the parent request holds the copy built by Utils.buildPayCard.
	 */
	private final BankCard card;
	
	BankCardPayCallback(PayFlowPage paramBankCardPayProxy,
			Context paramContext, PayOrder paramPayOrder, BankCard paramBankCard,
			String paramString, boolean paramBoolean, BankCard paramBankCard2) 
	{
		super(paramContext, paramPayOrder, paramBankCard, paramString,paramBoolean);
		this.owner = paramBankCardPayProxy;
		this.card = paramBankCard2;
	}
	

	@Override
	public void onSuccess()
	{
		KeyboardHelper.getInstance(3).dismiss();
		// A running request is stopped before it is replaced, so the page holds at most one, and
		// onDestroy stops the latest.
		if ((owner.cardPayTask != null) && (owner.cardPayTask.isRunning()))
        {
		  this.owner.cardPayTask.stop();
        }
		owner.cardPayTask = new RequestTask(owner.activity, order, card, order.getBankRules().payType,
        "");
        owner.cardPayTask.start();
	}

	@Override
	public void onPayResult(PayResult paramPayResult)
	{
		order.setPayResult(paramPayResult);
	}

	@Override
	public void onPayFailure(PayResult paramPayResult, String paramString)
	{
		Intent localIntent = new Intent(owner.activity, BaseActivity.class);
		Bundle localBundle = new Bundle();
		localBundle.putParcelable("PAY_RESULT_FAILURE", paramPayResult);
		localIntent.putExtra("PAY_RESULT_RETCODE", paramString);
		localIntent.putExtra("PAY_RESULT_RETMSG", paramPayResult.getRetMsg());
		localIntent.putExtra("activity_proxy", "PayFailure");
		localIntent.putExtras(localBundle);
		owner.startPage(localIntent);
	}

	@Override
	public void onMessage(String paramString) 
	{
		
	}

	@Override
	public void onAddPayPara(JSONObject paramJSONObject) 
	{
		// When the server asks for more fields, a dialog collects them and PayFlowSignCallback
		// handles the answer.
		owner.payTask = new com.zenbevio.secure.ui.AddPayParaDialog(context, order, card, order
	              .getBankRules().payType, "", paramJSONObject.optString("add_pay_para"));
	      owner.payTask.start();
	      owner.payTask.setAutoClose(true);
	      owner.payTask.setListener(new PayFlowSignCallback(this,card));
	}
	
}
