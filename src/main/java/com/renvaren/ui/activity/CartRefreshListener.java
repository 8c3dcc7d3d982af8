/*
 * Reloads the cart each time its list is pulled to refresh; the reload itself is done by the cart
 * screen's loadCart.
 */
package com.renvaren.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新
 * 
 */
class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UiEstateProductCart cart;
	
	CartRefreshListener(UiEstateProductCart cart) {
		this.cart = cart;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		cart.loadCart();
	}
	
}
