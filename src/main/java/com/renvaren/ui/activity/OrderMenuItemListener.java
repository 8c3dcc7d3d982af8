/*
 * Switches the order screen between two sets of three pages from a popup menu: choice 0 restores
 * the order, evaluate and rework fragments, choice 1 puts in three new shopping order fragments.
 * Each switch refreshes the pager adapter and returns to the first page.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renvaren.ui.fragment.ShoppingOrderFragment;
import com.renvaren.utils.CustomToast;

import java.util.List;

/**
 * 订单类型菜单选择事件处理
 * 
 */
class OrderMenuItemListener implements AdapterView.OnItemClickListener {
	final UiEstateOrder order;
	final List items;

	OrderMenuItemListener(UiEstateOrder order, List list) {
		this.order = order;
		this.items = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The chosen entry's text is toasted first, even when the popup is no longer showing.
		CustomToast.showText((String) items.get(position));
		// Pages change only while the popup is showing; it is dismissed before the swap.
		if (order.popupWindow.isShowing()) {
			order.popupWindow.dismiss();
			switch (position) {

			case 0:
				order.fragments.clear();
				order.fragments.add(order.orderFragment);
				order.fragments.add(order.evaluateFragment);
				order.fragments.add(order.reworkFragment);
				order.adapter.notifyDataSetChanged();
				order.viewPager.setCurrentItem(0);
				break;
			case 1:
				order.fragments.clear();
				order.fragments.add(new ShoppingOrderFragment());
				order.fragments.add(new ShoppingOrderFragment());
				order.fragments.add(new ShoppingOrderFragment());

				order.adapter.notifyDataSetChanged();
				order.viewPager.setCurrentItem(0);
				break;
			default:
				break;

			}
		}
	}
	
}
