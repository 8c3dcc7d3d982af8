/*
 * Handles the confirm button of a delete dialog: it closes the dialog first, then asks the cart
 * screen to delete the items given at construction.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.renvaren.bean.BeanList;

/**
 * 确认删除事件
 * 
 */
class CartConfirmListener implements View.OnClickListener {
	final UiEstateProductCart cart;
	final Dialog dialog;
	final BeanList items;
	
	CartConfirmListener(UiEstateProductCart cart, Dialog dialog, BeanList items) {
		this.cart = cart;
		this.dialog = dialog;
		this.items = items;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		cart.deleteItems(items);
	}
}
