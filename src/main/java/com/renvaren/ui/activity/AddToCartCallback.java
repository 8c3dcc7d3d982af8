/*
 * Handles the server reply to an add-to-cart request from the product detail screen: on errorCode
 * 200 it confirms with a toast and shows the cart count badge with the returned number, otherwise
 * it toasts the server's moreInfo message.
 */
package com.renvaren.ui.activity;

import android.view.View;

import org.json.JSONObject;

import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.LogUtil;

/**
 * 添加到购物车的回调函数
 *
 */
class AddToCartCallback extends HttpCallback {

	/**
	 * 产品详细界面信息
	 */
	final UiProductDetail productDetail;

	/**
	 * 添加到购物车的回调函数
	 *
	 * @param uiProductDetail
	 */
	AddToCartCallback(UiProductDetail uiProductDetail) {
		this.productDetail = uiProductDetail;
	}

	/**
	 * 处理成功之后的结果
	 */
	@Override
	public void onSuccess(JSONObject result) {
		// A missing errorCode reads as 0, which falls into the failure branch.
		int code = result.optInt("errorCode", 0);
		if (code == 200) {
			// 成功之后的回调
			LogUtil.debug(result.toString(), new Object[0]);
			CustomToast.showText("加入购物车成功");
			productDetail.totalNumText.setVisibility(View.VISIBLE);
			productDetail.totalNumText.setText("" + result.optInt("data"));
		} else {
			CustomToast.showText(result.optString("moreInfo", ""));
		}
	}
}
