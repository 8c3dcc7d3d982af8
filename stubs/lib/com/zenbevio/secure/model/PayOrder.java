// Stand-in for the payment SDK's pay order (com.zenbevio.secure.model.PayOrder; not served by any registry): one order handed over by the merchant app, the data the pay flow loads for it, and its single result.
package com.zenbevio.secure.model;

import android.os.Handler;
import android.os.Looper;

import com.zenbevio.secure.activity.BaseActivity;

public class PayOrder {
	public final String orderNo;
	/** Amount in yuan, e.g. "12.50". */
	public final String amount;
	public final String goodsName;
	private final UserInfo userInfo;
	private BankRules bankRules;
	private CreditInfo creditInfo = new CreditInfo();
	private PayResult payResult;
	private OnPayResultListener listener;

	public PayOrder(String orderNo, String amount, String goodsName, UserInfo userInfo) {
		this.orderNo = orderNo == null ? "" : orderNo;
		this.amount = amount == null ? "" : amount;
		this.goodsName = goodsName == null ? "" : goodsName;
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public BankRules getBankRules() {
		return bankRules;
	}

	public void setBankRules(BankRules bankRules) {
		this.bankRules = bankRules;
	}

	public CreditInfo getCreditInfo() {
		return creditInfo;
	}

	public void setCreditInfo(CreditInfo creditInfo) {
		this.creditInfo = creditInfo;
	}

	public void setOnPayResultListener(OnPayResultListener listener) {
		this.listener = listener;
	}

	public PayResult getPayResult() {
		return payResult;
	}

	/**
	 * Ends the flow: the first result is kept and handed to the merchant's listener on the main
	 * thread, and every page of the flow closes. Later results are ignored.
	 */
	public void setPayResult(PayResult result) {
		if (payResult != null || result == null) {
			return;
		}
		payResult = result;
		final OnPayResultListener l = listener;
		final PayResult r = result;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onPayResult(r);
				}
			}
		});
		BaseActivity.finishAll();
	}

	/** Same as setPayResult. */
	public void notifyResult(PayResult result) {
		setPayResult(result);
	}
}
