/*
 * Closes the given dialog on click and leaves the cart and its items unchanged.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框
 * 
 */
class CartDialogDismissListener implements View.OnClickListener {
	final UiEstateProductCart cart;
	final Dialog dialog;
	
	CartDialogDismissListener(UiEstateProductCart cart, Dialog dialog) {
		this.cart = cart;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
	
}
