/*
 * Shows the shopping cart as a pull-to-refresh list of BuyItemVo entries. Each entry carries a
 * check flag that drives every action. onCreate sets up the views, then calls refreshSummary and
 * loadCart. refreshSummary recomputes the checked count and total and keeps the select-all box in
 * step without firing its listener. The pay button starts order confirmation with either every
 * item or only the checked ones, and an OK result closes the cart. A static field gives outside
 * code the open cart through getInstance.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.CartAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.BuyCartVo;
import com.renvaren.bean.BuyItemVo;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One activity handles three kinds of event: clicks on "go" and pay, list row taps, and select-all
 * changes.
 */
public class UiEstateProductCart extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Static reference to the latest created cart, handed out by getInstance; it is cleared when
	 * that cart is destroyed, so getInstance returns null once no cart is open.
	 */
	private static UiEstateProductCart instance;
	
	//选中商品总价
	private TextView totalView;

	/**
	 * These items are shared with CartAdapter. refreshSummary, onClick and deleteItems all read
	 * each item's check flag from this list.
	 */
	BeanList<BuyItemVo> buyItems;
	CartAdapter cartAdapter;

	BuyCartVo cart ;
	PullToRefreshListView listView;
	private CheckBox checkBox;
	private TextView payButton;
	//选中商品数量
	private  TextView productNumView;
	
	
	/**
	 * 商品的ID
	 */
	String productId ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		productId = getIntent().getStringExtra("productId");
		setTitle("购物车");
		this.setBackText("返回");
		this.setBackVisible(true);
		this.setRightVisible(true);
		this.setRightText("删除");
		this.setContentView(R.layout.activity_ui_estate_product_cart);
		
		payButton = (TextView)this.findViewById(R.id.tv_go_pay);
		payButton.setOnClickListener(this);
		productNumView = (TextView) this.findViewById(R.id.tv_product_num);
		totalView = (TextView) this.findViewById(R.id.product_pay);
		
		listView = (PullToRefreshListView)this.findViewById(R.id.pull_to_refresh);
		listView.setOnRefreshListener(new CartRefreshListener(this));
		checkBox = (CheckBox) this.findViewById(R.id.check_box);
		buyItems = new BeanList<BuyItemVo>();
		cartAdapter = new CartAdapter(this, buyItems);
		listView.setAdapter(cartAdapter);
		listView.setOnItemClickListener(this);
		//设置空购物车的提示
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_cart, null);
		emptyView.findViewById(R.id.go).setOnClickListener(this);
		listView.setEmptyView(emptyView);
		
		checkBox.setOnCheckedChangeListener(this);
		this.setRightClickListener(new CartDeleteCheckedListener(this));
		
		// On the still-empty list no item is unchecked, so allCheck stays true and the select-all
		// box starts out checked.
		refreshSummary();
		loadCart();
	}

	
	public static UiEstateProductCart getInstance(){
		return instance;
	}

	@Override
	protected void onDestroy() {
		// The field is cleared only if it still points here, so destroying an older cart cannot
		// drop a newer one's reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	
	void showDeleteDialog(final BeanList<BuyItemVo> cartItems){
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText(R.string.hint);
		((TextView) dialog.findViewById(R.id.content)).setText("确定要删除选定的商品？");
		((TextView) dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
		// The order_detail view is reused as the cancel button, and the confirm listener receives
		// the items to delete.
		dialog.findViewById(R.id.order_detail).setOnClickListener(new CartDialogDismissListener(this,dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new CartConfirmListener(this, dialog, cartItems));
		dialog.show();
	}
	
	/**
	 * The ids of checked items are joined with commas; for example, ids 5 and 8 give "5,8". If
	 * items is null or nothing is checked, an empty string is still sent.
	 */
	void deleteItems(final BeanList<BuyItemVo> items){
		StringBuilder buyItemIds = new StringBuilder();
		if(items != null){
			for(BuyItemVo item : items){
				if(item.getCheck()){
					buyItemIds.append(item.getBuyItemId()).append(",");
				}
			}
			
			//删除掉最后一个","
			if(buyItemIds.length() > 0){
				buyItemIds.deleteCharAt(buyItemIds.length() - 1);
			}
		}
		// The callback receives the same items list that was passed in.
		RenvaRenApi.removeBuyItem(this, new CartItemsCallback(this,items), buyItemIds.toString());
	}

	/**
	 * 刷新选中商品的数量和总价
	 * 
	 */
	public void refreshSummary() {
		// The total sums amount times sellprice in BigDecimal; for example, 2 times 9.9 gives
		// 19.8. The price passes through a string, so the BigDecimal keeps its printed digits.
		BigDecimal total = new BigDecimal(0);
		int num = 0;
		boolean hasChecked = false;
		boolean allCheck = true;

		for (BuyItemVo item : this.buyItems) {
			if(!item.getCheck() & allCheck){
				allCheck = false;
			}
			//如果已经选中，则合计总价总量和总数量
			if (item.getCheck()){
				num += item.getAmount();
				total = total.add(new BigDecimal(item.getAmount()).multiply(new BigDecimal(""+ item.getBuyCartProductVo().getSellprice())));

				hasChecked = true;
					
			}
		}
		
		// The listener is detached so that setChecked does not call onCheckedChanged, which would
		// overwrite every item's check flag.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(allCheck);
		checkBox.setOnCheckedChangeListener(this);

		this.productNumView.setText("共有" + num + "件");
		totalView.setText("￥" + total);
		// The delete text and pay button turn gray when nothing is checked and green otherwise.
		if(!hasChecked){
			this.setRightTextColor(this.getResources().getColor(R.color.gray));
			this.payButton.setTextColor(this.getResources().getColor(R.color.gray));
		}else{
			this.setRightTextColor(this.getResources().getColor(R.color.green));
			this.payButton.setTextColor(this.getResources().getColor(R.color.green));
		}
	}


	/**
	 * 加载购物车内容
	 */
	public void loadCart(){
		RenvaRenApi.getBuyCartList(this, new CartLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// This returns to the main activity, clearing the activities above it, and passes a tag
		// extra naming the fragment to show.
		case R.id.go :
			Intent intent = new Intent(this,UiMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("tag", "FindFragment");
			startActivity(intent);
			finish();
			break;
		case R.id.tv_go_pay : 
			// 如果有选中的商品，则可以去结算
			boolean hasChecked = false;
			for (BuyItemVo item : buyItems) {
				if (item.getCheck()) {
					hasChecked = true;
					break;
				}
			}
			// Paying needs at least one checked item; otherwise the tap does nothing.
			if (hasChecked) {
				Intent payIntent = new Intent(this, UiOrderConfirm.class);
				payIntent.putExtra("sign", "car");

				StringBuffer productIds = new StringBuffer();
				ArrayList<BuyItemVo> items = new ArrayList<BuyItemVo>();

				// With select-all on, type 3 sends every item and no productIds. Otherwise type 2
				// sends the checked items and their comma-joined product ids.
				if (checkBox.isChecked()) {
					payIntent.putExtra("type", 3);
					ArrayList<BuyItemVo> allItems = new ArrayList<BuyItemVo>();
					allItems.addAll(buyItems.getItems());
					payIntent.putParcelableArrayListExtra("buyItems", allItems);
				} else {
					for (BuyItemVo item : buyItems) {
						if (item.getCheck()) {
							items.add(item);
							productIds.append(item.getBuyCartProductVo().getProductId()).append(",");
						}
					}
					// This is reached only when at least one id was appended, so there is always a
					// trailing comma to remove.
					productIds.deleteCharAt(productIds.length() - 1);

					payIntent.putExtra("productIds", productIds.toString());
					payIntent.putExtra("type", 2);
					payIntent.putParcelableArrayListExtra("buyItems", items);
				}

				payIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Request code 1001 is the one onActivityResult checks to close the cart.
				this.startActivityForResult(payIntent, 1001);
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buyItems != null){
			// The select-all change is written into every item, and then the adapter redraws the
			// rows.
			for(BuyItemVo item : buyItems){
				item.setCheck(isChecked);
			}
			this.cartAdapter.notifyDataSetChanged();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 1001 finishes the cart; any other result leaves it open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 订单确认成功返回之后关闭购物车
			case 1001:
				finish();
				break;
			}
			return;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> viewGroup, View view, int position, long id) {
		Intent intent =  new Intent(this, UiProductDetails2.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The position is reduced by one because the pull-to-refresh list puts its header row at
		// position 0.
		intent.putExtra("productid", this.buyItems.getItem(position - 1).getBuyCartProductVo().getProductId());
		this.startActivity(intent);
	}
	
	

}
