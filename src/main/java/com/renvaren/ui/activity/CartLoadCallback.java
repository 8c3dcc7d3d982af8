/*
 * Handles the cart load reply. It ends the pull-to-refresh in both outcomes, and on errorCode 200
 * it replaces the cart's item list with the parsed data.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.BuyItemVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载购物车的回调：data 是购物车中的商品项列表，替换界面上的列表并刷新合计
 * 
 */
class CartLoadCallback extends HttpCallback {
	final UiEstateProductCart cart;

	CartLoadCallback(UiEstateProductCart cart) {
		this.cart = cart;
	}

	@Override
	public void onFailure(int errorNo, String message) {
		super.onFailure(errorNo, message);
		cart.listView.onRefreshComplete();
	}

	@Override
	public void onSuccess(JSONObject result) {
		cart.listView.onRefreshComplete();
		if (result.optInt("errorCode", 0) == 200) {
			// A missing data field parses as "[]", an empty list, which empties the cart view.
			List<BuyItemVo> items = JSON.parseArray(result.optString("data", "[]"), BuyItemVo.class);
			cart.buyItems.clear();
			if (items != null) {
				cart.buyItems.addAll(items);
			}
			// 每个商品项都带着它所在的购物车
			cart.cart = cart.buyItems.size() > 0 ? cart.buyItems.getItem(0).getBuyCartVo() : null;
			cart.cartAdapter.notifyDataSetChanged();
			cart.refreshSummary();
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
}
