package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayRequest;
import com.zenbevio.secure.ui.AddPayParaDialog;
import com.zenbevio.secure.ui.SmsTask;
import com.zenbevio.secure.widget.KeyboardHelper;

import org.json.JSONObject;

/**
 * Pay callbacks for a payment started from the bank card page; card goes to the SMS task and the
 * extra-field dialog.
 */
class CardPayCallback extends PayRequest
{

	final BankCardPage owner;
	private final BankCard card;
	
	CardPayCallback(BankCardPage paramBankCardPayProxy,
			Context paramContext, PayOrder paramPayOrder, BankCard paramBankCard,
			String paramString, BankCard paramBankCard2) {
	    super(paramContext, paramPayOrder, paramBankCard, paramString);
	    this.owner = paramBankCardPayProxy;
	    this.card=paramBankCard2;
	}
	
	@Override
	public void onSuccess()
	  {
		// Hide the custom keyboard before the SMS step starts.
		KeyboardHelper.getInstance(3).dismiss();
	    // This replaces the page's SmsTask reference; nothing here stops an earlier task.
	    this.owner.smsTask = new SmsTask(owner.activity, order, card, this.order.getBankRules().payType, "");
	    this.owner.smsTask.start();
	  }

	@Override
	public void onPayResult(PayResult paramPayResult)
	{
		order.setPayResult(paramPayResult);
	}

	@Override
	public void onPayFailure(PayResult paramPayResult, String paramString)
	  {
	    Intent localIntent = new Intent(owner.activity, com.zenbevio.secure.activity.BaseActivity.class);
	    Bundle localBundle = new Bundle();
	    localBundle.putParcelable("PAY_RESULT_FAILURE",paramPayResult);
	    localIntent.putExtra("PAY_RESULT_RETCODE", paramString);
	    localIntent.putExtra("PAY_RESULT_RETMSG", paramPayResult.getRetMsg());
	    localIntent.putExtra("activity_proxy", "PayFailure");
	    localIntent.putExtras(localBundle);
	    this.owner.startPage(localIntent);
	  }

	@Override
	public void onMessage(String paramString)
	{
		
	}

	@Override
	public void onAddPayPara(JSONObject paramJSONObject)
	  {
	    // When the server asks for more fields, a dialog collects them and CardSignCallback
	    // handles confirm and cancel.
	    this.owner.addPayParaDialog = new AddPayParaDialog(this.context, this.order, this.card, this.order
	      .getBankRules().payType, "", paramJSONObject.optString("add_pay_para"));
	    this.owner.addPayParaDialog.start();
	    this.owner.addPayParaDialog.setAutoClose(true);
	    this.owner.addPayParaDialog.setListener(new CardSignCallback(this, card));
	  }
}
