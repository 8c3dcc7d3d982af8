/*
 * Handles the server reply to a cart-item delete. An errorCode of 200 in the body means success;
 * otherwise moreInfo is shown.
 */
package com.renvaren.ui.activity;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.BuyItemVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONObject;

/**
 * 删除购物车商品的回调：服务器删除成功后，从列表中去掉这些商品并刷新合计
 * 
 */
class CartItemsCallback extends HttpCallback {
	final UiEstateProductCart cart;
	final BeanList<BuyItemVo> items;

	CartItemsCallback(UiEstateProductCart cart, BeanList<BuyItemVo> items) {
		this.cart = cart;
		this.items = items;
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (result.optInt("errorCode", 0) == 200) {
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					// Only checked items are taken out of the cart's list, so the selection at the
					// time of the request decides what is removed.
					if (items.getItem(i).getCheck()) {
						cart.buyItems.removeItem(items.getItem(i));
					}
				}
			}
			cart.cartAdapter.notifyDataSetChanged();
			cart.refreshSummary();
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
}
