/*
 * Handles replies to the card payment request sent from BankCardPage. On success it dismisses
 * keyboard instance 3 and starts an SmsTask for the card in owner.smsTask. A pay result goes to
 * the order. A failure opens the PayFailure page with the result, code and message. An
 * add_pay_para reply opens a self-closing AddPayParaDialog that reports to CardSignCallback.
 */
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

class CardPayCallback extends PayRequest
{

	final BankCardPage owner;
	private final BankCard card;
	
	CardPayCallback(BankCardPage owner,
			Context context, PayOrder order, BankCard payCard,
			String progressText, BankCard card) {
	    // The four-argument parent constructor is used here, without the payment flag that
	    // BankCardPayCallback passes.
	    super(context, order, payCard, progressText);
	    this.owner = owner;
	    this.card=card;
	}
	
	@Override
	public void onSuccess()
	  {
		KeyboardHelper.getInstance(3).dismiss();
	    // The SmsTask gets the order's payType and an empty last argument, as the bound-card flow
	    // does for its RequestTask.
	    this.owner.smsTask = new SmsTask(owner.activity, order, card, this.order.getBankRules().payType, "");
	    this.owner.smsTask.start();
	  }

	@Override
	public void onPayResult(PayResult result)
	{
		order.setPayResult(result);
	}

	@Override
	public void onPayFailure(PayResult result, String retCode)
	  {
	    Intent intent = new Intent(owner.activity, com.zenbevio.secure.activity.BaseActivity.class);
	    Bundle bundle = new Bundle();
	    bundle.putParcelable("PAY_RESULT_FAILURE",result);
	    intent.putExtra("PAY_RESULT_RETCODE", retCode);
	    intent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
	    intent.putExtra("activity_proxy", "PayFailure");
	    intent.putExtras(bundle);
	    this.owner.startPage(intent);
	  }

	@Override
	public void onMessage(String message)
	{
		
	}

	@Override
	public void onAddPayPara(JSONObject answer)
	  {
	    this.owner.addPayParaDialog = new AddPayParaDialog(this.context, this.order, this.card, this.order
	      .getBankRules().payType, "", answer.optString("add_pay_para"));
	    this.owner.addPayParaDialog.start();
	    this.owner.addPayParaDialog.setAutoClose(true);
	    // The sign callback gets this request so it can reach the BankCardPage and the order
	    // through it.
	    this.owner.addPayParaDialog.setListener(new CardSignCallback(this, card));
	  }
}
