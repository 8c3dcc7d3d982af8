/*
 * Handles replies to a payment request for a card already bound, sent from PayFlowPage. On success
 * it dismisses keyboard instance 3 and starts a RequestTask for the card, kept in
 * owner.cardPayTask. A pay result is stored on the order. A failure opens the PayFailure page
 * through BaseActivity with the result, code and message. An add_pay_para reply opens an
 * AddPayParaDialog whose confirm goes to PayFlowSignCallback.
 */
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
	private final BankCard card;
	
	BankCardPayCallback(PayFlowPage owner,
			Context context, PayOrder order, BankCard payCard,
			String progressText, boolean payment, BankCard card) 
	{
		super(context, order, payCard, progressText,payment);
		this.owner = owner;
		this.card = card;
	}
	

	@Override
	public void onSuccess()
	{
		KeyboardHelper.getInstance(3).dismiss();
		// A running task is stopped before it is replaced, so owner.cardPayTask, which
		// PayFlowPage.onDestroy stops, refers to one live task.
		if ((owner.cardPayTask != null) && (owner.cardPayTask.isRunning()))
        {
		  this.owner.cardPayTask.stop();
        }
		owner.cardPayTask = new RequestTask(owner.activity, order, card, order.getBankRules().payType,
        "");
        owner.cardPayTask.start();
	}

	@Override
	public void onPayResult(PayResult result)
	{
		order.setPayResult(result);
	}

	@Override
	public void onPayFailure(PayResult result, String retCode)
	{
		Intent intent = new Intent(owner.activity, BaseActivity.class);
		Bundle bundle = new Bundle();
		// The failure result goes as a Parcelable in the bundle merged by putExtras, while the
		// code and message go as plain extras, and the activity_proxy extra carries the page name.
		bundle.putParcelable("PAY_RESULT_FAILURE", result);
		intent.putExtra("PAY_RESULT_RETCODE", retCode);
		intent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		owner.startPage(intent);
	}

	@Override
	public void onMessage(String message) 
	{
		
	}

	@Override
	public void onAddPayPara(JSONObject answer) 
	{
		// The dialog gets the same payType, an empty string and the server's add_pay_para text,
		// and closes by itself once set to auto close.
		owner.addPayParaDialog = new com.zenbevio.secure.ui.AddPayParaDialog(context, order, card, order
	              .getBankRules().payType, "", answer.optString("add_pay_para"));
	      owner.addPayParaDialog.start();
	      owner.addPayParaDialog.setAutoClose(true);
	      owner.addPayParaDialog.setListener(new PayFlowSignCallback(this,card));
	}
	
}
