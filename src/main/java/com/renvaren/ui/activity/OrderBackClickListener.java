/*
 * A click runs the order screen's back handling, the same as pressing the device back key.
 */
package com.renvaren.ui.activity;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
	final UiEstateOrder order;
	
	OrderBackClickListener(UiEstateOrder order) {
		this.order = order;
	}
	
	@Override
	public void onClick(View view) {
		
		order.onBackPressed();
	}
	
}
