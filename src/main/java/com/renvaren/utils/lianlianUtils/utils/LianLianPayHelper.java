/*
 * Starts the payment SDK's card payment for a server-issued order. pay copies partner, user and
 * goods fields into the SDK's UserInfo and builds a PayOrder whose result listener holds the
 * application context. It stores the order with PayDataLoader before launching BaseActivity on the
 * "PayFlow" page.
 */
package com.renvaren.utils.lianlianUtils.utils;

import android.app.Activity;
import android.content.Intent;

import com.renvaren.bean.ReceivePayOrder;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.util.PayDataLoader;

/**
 * 连连支付：把服务器下发的支付单交给支付 SDK，从 SDK 的入口页（"PayFlow"）开始银行卡支付流程。
 * UiOrderConfirm 调用后立即关闭，所以支付结果由 LianLianPayResultListener 在应用的 Context 上提示。
 */
public class LianLianPayHelper {
	private final Activity activity;

	public LianLianPayHelper(Activity activity) {
		this.activity = activity;
	}

	public void pay(ReceivePayOrder order) {
		UserInfo userInfo = new UserInfo();
		// nonNull turns null fields into empty strings. The user id fills both userToken and
		// userAccount, and the goods name doubles as displayName; the PayOrder arguments pass
		// through unchanged.
		userInfo.oidPartner = nonNull(order.getPartnerId());
		userInfo.userToken = nonNull(order.getUserId());
		userInfo.userAccount = nonNull(order.getUserId());
		userInfo.displayName = nonNull(order.getGoodsName());

		PayOrder payOrder = new PayOrder(order.getOrderNo(), order.getAmount(), order.getGoodsName(), userInfo);
		payOrder.setOnPayResultListener(new LianLianPayResultListener(activity.getApplicationContext()));
		// The SDK's pages read the order handed over last.
		PayDataLoader.put(payOrder);

		Intent intent = new Intent(activity, BaseActivity.class);
		intent.putExtra(BaseActivity.EXTRA_PAGE, "PayFlow");
		activity.startActivity(intent);
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
