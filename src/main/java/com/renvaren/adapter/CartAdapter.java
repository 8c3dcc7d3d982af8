/*
 * Binds cart entries to rows that each have a check box, a product image, a name, a price and an
 * amount with minus and plus buttons. The adapter is its own click listener. getView stores the
 * row position and the amount TextView as keyed tags on the buttons, and onClick reads them back
 * to call reduceBuyCart or addBuyCart for one unit. DecreaseAmountCallback and
 * IncreaseAmountCallback change the stored amount and the shown text only after the server
 * replies. CartCheckListener records the check state. Both then call refreshSummary on the context
 * cast to UiEstateProductCart, so the context must be that activity.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.BuyItemVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

public class CartAdapter extends BaseListAdapter implements View.OnClickListener {

	/**
	 * The same list that is handed to the superclass, kept under this package-visible name because
	 * the check listener and amount callbacks read it.
	 */
	BeanList<BuyItemVo> cartItems;

	public CartAdapter(Context context, BeanList<BuyItemVo> list) {
		super(context, list);
		cartItems = list;
	}

	@Override
	public int getCount() {
		return cartItems.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_cart_adapter, null);
		}
		CartViewHolder holder = (CartViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new CartViewHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.mycheck_box);
			holder.productImage = (ImageView) convertView.findViewById(R.id.product_image);
			holder.productDesc = (TextView) convertView.findViewById(R.id.tv_product_desc);
			holder.colorDesc = (TextView) convertView.findViewById(R.id.color_desc);
			holder.price = (TextView) convertView.findViewById(R.id.product_price);
			holder.subButton = (TextView) convertView.findViewById(R.id.tv_sub_pro);
			holder.amountText = (TextView) convertView.findViewById(R.id.tv_product_num);
			holder.addButton = (TextView) convertView.findViewById(R.id.tv_add_pro);
			// The listener is attached once per holder because this adapter is the single listener
			// for every row; only the tags change on later binds.
			holder.amountText.setOnClickListener(this);
			holder.subButton.setOnClickListener(this);
			holder.addButton.setOnClickListener(this);
			convertView.setTag(holder);
		}

		CommonUtils.displayImage(cartItems.getItem(position).getBuyCartProductVo().getImagePath(), holder.productImage);
		holder.productDesc.setText(cartItems.getItem(position).getBuyCartProductVo().getName());
		holder.price.setText(cartItems.getItem(position).getBuyCartProductVo().getSellprice() + "");
		holder.amountText.setText("" + cartItems.getItem(position).getAmount());

		// checkbox
		holder.checkBox.setTag(position);
		// On a recycled row the previous listener is still attached when this runs. Because the
		// tag already holds the new position, any callback it fires writes this item's own check
		// value back and triggers one extra summary refresh.
		holder.checkBox.setChecked(cartItems.getItem(position).getCheck());
		holder.checkBox.setOnCheckedChangeListener(new CartCheckListener(CartAdapter.this));
		// The plus button uses tag_first and tag_fourth and the minus button uses tag_second and
		// tag_third. These keys must match the ones onClick reads.
		holder.addButton.setTag(R.id.tag_first, position);
		holder.subButton.setTag(R.id.tag_second, position);
		holder.subButton.setTag(R.id.tag_third, holder.amountText);
		holder.addButton.setTag(R.id.tag_fourth, holder.amountText);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_sub_pro:
			int position_sub = (Integer)v.getTag(R.id.tag_second);
			// A decrease is sent only while the amount is above 1. For example, an amount of 2
			// sends a request, but an amount of 1 only shows a toast, so this button never takes
			// an item below 1.
			if(cartItems.getItem(position_sub).getAmount()>1){
				TextView number = (TextView) v.getTag(R.id.tag_third);
				decreaseAmount(cartItems.getItem(position_sub).getBuyCartProductVo().getProductId(), number,position_sub);
			}else{
				CustomToast.showText("购物数不能小于0");
			}
			break;
		case R.id.tv_add_pro:
			int position_add = (Integer)v.getTag(R.id.tag_first);
			TextView number = (TextView) v.getTag(R.id.tag_fourth);
			increaseAmount(cartItems.getItem(position_add).getBuyCartProductVo().getProductId(), number, position_add);
			break;
		}

	}

	class CartViewHolder {
		CheckBox checkBox;
		ImageView productImage;
		TextView productDesc;
		TextView colorDesc;
		TextView price;
		TextView subButton;
		TextView amountText;
		TextView addButton;
	}

	/**
	 * Sends the product id with a quantity of 1 as an int. The increase request below passes the
	 * quantity as the string "1".
	 */
	private void decreaseAmount(String id, TextView tv,final int position) {
		RenvaRenApi.reduceBuyCart(context, new DecreaseAmountCallback(this,position,tv), id, 1);
	}
	private void increaseAmount(String id, TextView tv,final int position) {
		RenvaRenApi.addBuyCart(context, new IncreaseAmountCallback(this,position,tv), id, "1");
	}
}
