/*
 * Handles replies to the pay request that BankCardPage sends while the user fills in card fields.
 * A failure opens the PayFailure page with the result, code and message, while success, pay result
 * and message are left empty here. Error codes starting with 7003, and add_pay_para replies, start
 * owner.smsTimer unless it is already running. binary_help text goes to showHelpHints.
 */
package com.zenbevio.secure.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.PayRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *	支付请求回调
 */
class PayRequestCallback extends PayRequest
{
	final BankCardPage owner;
	
	PayRequestCallback(BankCardPage owner,
			Context context, PayOrder order, BankCard card,
			int mode) {
		super(context, order, card,mode);
		this.owner = owner;
	}

	@Override
	public void onPayFailure(PayResult result, String retCode)
	{
		// 支付失败页面
		Intent intent = new Intent(owner.activity, com.zenbevio.secure.activity.BaseActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("PAY_RESULT_FAILURE", result);
		intent.putExtra("PAY_RESULT_RETCODE", retCode);
		intent.putExtra("PAY_RESULT_RETMSG", result.getRetMsg());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);
		owner.startPage(intent);
	}

	@Override
	public void onSuccess() 
	{
	
	}

	@Override
	public void onPayResult(PayResult result) 
	{

	}

	@Override
	public void onMessage(String message)
	{

	}

	@Override
	public void onError(JSONObject answer, String retCode, String retMsg) {
		super.onError(answer, retCode, retMsg);
        // The parent handling runs first, and only then does the 7003 prefix start the timer, so
        // 700301 would match.
        if (retCode.startsWith("7003")) {
              if (owner.smsTimer.isRunning()) {
                return ;
              }
              owner.smsTimer.start();
        }
	}


	@Override
	public void onAddPayPara(JSONObject answer)
	{
		owner.bankItemShown = "1";
		if (owner.payConfig.addPayParaMap == null)
			owner.payConfig.addPayParaMap = new HashMap<>();

		// Extra fields are cached per bank under bankCode plus cardType, showFieldsByMask reveals
		// them from the same add_pay_para value, and ret_msg is shown in errMsg.
		owner.payConfig.addPayParaMap.put(owner.selectedBank.bankCode + owner.selectedBank.cardType,
				answer.optString("add_pay_para", ""));
		
		owner.showFieldsByMask(true, answer.optString("add_pay_para", ""));
		owner.errMsg.setText(answer.optString("ret_msg", ""));
		owner.errMsg.setVisibility(View.VISIBLE);
		if (!owner.smsTimer.isRunning()) 
		{
			owner.smsTimer.start();
		}
	}

	@Override
	public void onBinaryHelp(JSONObject answer) 
	{
		owner.showHelpHints(answer.optString("binary_help", ""));
	}
	
}
