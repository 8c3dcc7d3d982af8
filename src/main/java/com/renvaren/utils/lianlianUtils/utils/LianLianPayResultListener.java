/*
 * Shows the payment outcome as a long toast: the success text when the SDK reports paid, otherwise
 * the unfinished text followed by getRetMsg. A null message appears as "null".
 */
package com.renvaren.utils.lianlianUtils.utils;

import android.content.Context;
import android.widget.Toast;

import com.renvaren.utils.CustomToast;
import com.zenbevio.secure.model.OnPayResultListener;
import com.zenbevio.secure.model.PayResult;

/**
 * 支付结果提示：支付成功，或"支付未完成"加上 SDK 返回的原因。
 */
class LianLianPayResultListener implements OnPayResultListener {
	final Context context;

	LianLianPayResultListener(Context context) {
		this.context = context;
	}

	@Override
	public void onPayResult(PayResult result) {
		if (result.isPaid()) {
			CustomToast.showText(context, "支付成功", Toast.LENGTH_LONG);
		} else {
			CustomToast.showText(context, "支付未完成：" + result.getRetMsg(), Toast.LENGTH_LONG);
		}
	}
}
