/*
 * Collects every checked item from the cart screen's buyItems into a new list and, when at least
 * one is checked, asks the cart to show its delete confirmation dialog for them.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.BuyItemVo;

import java.util.Iterator;

/**
 * 删除选中商品
 * 
 */
class CartDeleteCheckedListener implements View.OnClickListener {
	final UiEstateProductCart cart;
	
	CartDeleteCheckedListener(UiEstateProductCart cart) {
		this.cart = cart;
	}
	
	@Override
	public void onClick(View view) {
		BeanList<BuyItemVo> list = new BeanList<BuyItemVo>();
		if (cart.buyItems != null) {
			Iterator<BuyItemVo> iterator = cart.buyItems.iterator();
			while (iterator.hasNext()) {
				BuyItemVo itemVo = iterator.next();
				if (itemVo.getCheck()) {
					list.addItem(itemVo);
				}
			}
			// With nothing checked, or no buyItems at all, the click does nothing and no dialog
			// appears.
			if (list.size() != 0) {
				cart.showDeleteDialog(list);
			}
		}
	}
}
