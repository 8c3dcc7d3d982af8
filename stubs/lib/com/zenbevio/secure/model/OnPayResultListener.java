// Stand-in for the payment SDK's result callback (not served by any registry): the merchant app gets the pay result of its order here.
package com.zenbevio.secure.model;

public interface OnPayResultListener {
	void onPayResult(PayResult result);
}
