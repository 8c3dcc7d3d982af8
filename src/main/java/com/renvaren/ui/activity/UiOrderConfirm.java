/*
 * Shows an order for confirmation, lets the user pick a delivery address and a payment way, then
 * places the order and passes the result on to payment. onCreate reads the order kind and its data
 * from the launching intent. It then starts the default-address request and adds one row per item,
 * keeping a running total. The go-pay click needs selectedAddress and picks one of three order
 * requests by orderType; each request gets a callback holding this activity. handlePayResult sets
 * RESULT_OK and then either opens the product order list or starts LianLian payment, depending on
 * payWay.
 */
package com.renvaren.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.AddressInfo;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.BuyItemVo;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.bean.ReceivePayOrder;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.renvaren.utils.lianlianUtils.utils.LianLianPayHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UiOrderConfirm extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Replaced by a new dialog on every showPaymentDialog call, so it holds only the most recent
	 * one.
	 */
	Dialog paymentDialog;
	/**
	 * Null until an address is chosen; the go-pay branch stops while it is null, which lets the
	 * three place methods call getContactid without their own check.
	 */
	AddressInfo selectedAddress;
	private LinearLayout productContainer;
	private TextView nameView, mobileView, addressView;
	private TextView totalPriceView1, totalPriceView2;
	/**
	 * fillProductViews builds TYPE_PRODUCT rows from products and count, and the other two kinds
	 * from buyItems; TYPE_SERVICE and TYPE_CART differ only in the request sent.
	 */
	public static final int TYPE_PRODUCT = 0x01, TYPE_CART = 0x02,
			TYPE_SERVICE = 0x03;
	public static final String EXTRA_TYPE = "type";
	private int orderType;
	/**
	 * Kept as a string but parsed with new BigDecimal, so it must be numeric text whenever the
	 * order is TYPE_PRODUCT.
	 */
	private String count;
	private ArrayList<ProductInfoVo> products;
	private ArrayList<BuyItemVo> buyItems;

	Intent intent;
	BeanList<AddressInfo> addressList;

	/**
	 * Passed unchanged to the cart and quick-buy requests; the service request does not send it.
	 */
	private String productIds;
	TextView payWayView;
	private static final int REQUEST_CODE_ADDRESS = 1001;
	/**
	 * The initializer is overwritten in onCreate by the "sign" extra, which may be null; the value
	 * is forwarded to UiOrderProductActivity, whose back handling reads it.
	 */
	private String sign = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_order_confirm);
		// A missing type extra falls back to TYPE_PRODUCT.
		orderType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRODUCT);
		productIds = getIntent().getStringExtra("productIds");
		count = getIntent().getStringExtra("count");
		sign = getIntent().getStringExtra("sign");
		products = getIntent().getParcelableArrayListExtra("products");
		buyItems = getIntent().getParcelableArrayListExtra("buyItems");

		findViewById(R.id.ll_pay_way).setOnClickListener(this);
		findViewById(R.id.ll_go_address)
				.setOnClickListener(this);
		findViewById(R.id.tv_go_pay).setOnClickListener(this);
		setTitle("确认订单");
		setBackText("返回");
		setBackVisible(true);

		nameView = (TextView) findViewById(R.id.name);
		mobileView = (TextView) findViewById(R.id.mobile);
		addressView = (TextView) findViewById(R.id.address);
		totalPriceView1 = (TextView) findViewById(R.id.totalPrice1);
		totalPriceView2 = (TextView) findViewById(R.id.totalPrice2);
		productContainer = (LinearLayout) findViewById(R.id.showLayer);
		payWayView = (TextView) findViewById(R.id.tv_pay_way);
		addressList = new BeanList<AddressInfo>();

		// Only starts the address request; the rows built next do not depend on it.
		loadDefaultAddress();
		fillProductViews();

	}

	private void fillProductViews() {
		// Prices go through their string form into BigDecimal so decimals stay exact: count "2"
		// with sellprice 19.9 adds 39.8, shown as ￥39.8.
		BigDecimal total = new BigDecimal(0);
		switch (orderType) {
		case TYPE_PRODUCT:
			// products must be non-null here, and the single count multiplies every product in the
			// list.
			for (ProductInfoVo product : products) {
				total = total.add(new BigDecimal(count)
						.multiply(new BigDecimal("" + product.getSellprice())));
				// Inflated against the container with attachToRoot false so its layout params come
				// from productContainer; addView attaches it below.
				View productView = LayoutInflater.from(this).inflate(
						R.layout.item_product_order, productContainer, false);
				CommonUtils.displayImage(product.getImagePath(),
						((ImageView) productView.findViewById(R.id.image)),
						CommonUtils.buildDefaultImageOptions());
				((TextView) productView.findViewById(R.id.tv_product_name))
						.setText("" + product.getName());
				((TextView) productView.findViewById(R.id.tv_product_detaile))
						.setText("" + product.getDescription());
				((TextView) productView.findViewById(R.id.tv_money))
						.setText("￥" + product.getSellprice());
				((TextView) productView.findViewById(R.id.tv_pro_number))
						.setText("X" + count);
				productContainer.addView(productView);
			}
			break;
		// Cart and service orders use each item's own amount: amounts 1 and 3 at prices 10 and 2.5
		// give 10 + 7.5 = 17.5. These rows leave the description empty.
		default:
			for (BuyItemVo item : buyItems) {
				total = total.add(new BigDecimal(item.getAmount())
						.multiply(new BigDecimal("" + item.getBuyCartProductVo()
								.getSellprice())));
				View productView = LayoutInflater.from(this).inflate(
						R.layout.item_product_order, productContainer, false);
				CommonUtils.displayImage(item.getBuyCartProductVo().getImagePath(),
						((ImageView) productView.findViewById(R.id.image)));
				((TextView) productView.findViewById(R.id.tv_product_name))
						.setText("" + item.getBuyCartProductVo().getName());
				((TextView) productView.findViewById(R.id.tv_product_detaile))
						.setText("");
				((TextView) productView.findViewById(R.id.tv_money))
						.setText("￥"
								+ item.getBuyCartProductVo().getSellprice());
				((TextView) productView.findViewById(R.id.tv_pro_number))
						.setText("X" + item.getAmount());
				productContainer.addView(productView);
			}
			break;
		}
		// Both labels show the same BigDecimal text, which keeps the scale of the price strings
		// (for example 39.80 if a price reads 19.90).
		totalPriceView1.setText("￥" + total);
		totalPriceView2.setText("￥" + total);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.tv_go_pay:
			if (selectedAddress == null) {
				CustomToast.showText("请先选择收货地址");
				return;
			}
			// An orderType outside the three constants places no order.
			switch (orderType) {
			case TYPE_PRODUCT:
				placeProductOrder();
				break;
			case TYPE_SERVICE:
				placeServiceOrder();
				break;
			case TYPE_CART:
				placeCartOrder();
				break;
			}
			break;
		case R.id.ll_go_address:
			openAddressList();
			break;
		case R.id.ll_pay_way:
			showPaymentDialog();
			break;
		}
	}

	/**
	 * Starts as "0", so an order placed without using the payment dialog is sent with "0"; the
	 * blank checks in the place methods fail only if the value is set blank elsewhere.
	 */
	String payWay = "0";

	public void showPaymentDialog() {

		paymentDialog = new Dialog(this, R.style.dialog);
		paymentDialog.setContentView(R.layout.dialog_payment);
		RadioGroup group = (RadioGroup) paymentDialog
				.findViewById(R.id.radioGroup1);
		paymentDialog.findViewById(R.id.confirm).setOnClickListener(
				new PaymentTypeListener(this, group));

		// Neither an outside touch nor the back key closes the dialog, so closing is left to the
		// confirm button's listener.
		paymentDialog.setCanceledOnTouchOutside(false);
		paymentDialog.setCancelable(false);
		paymentDialog.show();
	}

	/**
	 * Fetches the address list from the server first; the callback receives this activity.
	 */
	private void openAddressList() {
		RenvaRenApi.getOrderContactInfoList(this,
				new AddressQueryCallback(this));
	}

	/**
	 * The service request sends only the contact id and payWay; the cart request adds productIds,
	 * and quick buy adds productIds and count.
	 */
	private void placeServiceOrder() {
		// 生成服务订单
		if (StringUtils.isBlank(payWay)) {
			CustomToast.showText("请选择支付方式");
			return;
		}
		RenvaRenApi.addOrderInfo(this, new OrderDoneCallback(this),
				selectedAddress.getContactid(), payWay);
	}

	private void placeCartOrder() {
		// 购物车立即购买
		if (StringUtils.isBlank(payWay)) {
			CustomToast.showText("请选择支付方式");
			return;
		}
		RenvaRenApi.addCartOrderInfo(this, new OrderSaveCallback(this),
				selectedAddress.getContactid(), productIds, payWay);
	}

	private void placeProductOrder() {
		// 生成订单
		if (StringUtils.isBlank(payWay)) {
			CustomToast.showText("请选择支付方式");
			return;
		}
		RenvaRenApi.addQuickBuyOrderInfo(this, new OrderApplyCallback(this),
				selectedAddress.getContactid(), productIds, count, payWay);
	}

	void handlePayResult(String response) {
		// RESULT_OK is set on every path, including a null or unparsable payment response, and
		// before the finish below so that the caller receives it.
		setResult(Activity.RESULT_OK);
		// With "0", the response is ignored. FLAG_ACTIVITY_CLEAR_TOP brings back an existing
		// order-list activity in the task and clears whatever is above it; this screen then
		// finishes.
		if (payWay.equals("0")) {
			Intent ordersIntent = new Intent(UiOrderConfirm.this,
					UiOrderProductActivity.class);
			ordersIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ordersIntent.putExtra("sign", sign);
			startActivity(ordersIntent);
			finish();
		} else if (payWay.equals("1")) {
			// 连连支付
			if (response != null) {
				JSONObject json;
				try {
					json = new JSONObject(response);
					String paymentInfo = json.getString("paymentInfo");
					if (paymentInfo != null) {
						ReceivePayOrder payAccessOrder = JSON.parseObject(
								paymentInfo, ReceivePayOrder.class);
						if (payAccessOrder != null) {
							new LianLianPayHelper(this).pay(payAccessOrder);
						} else {
							CustomToast.showText("支付失败,请联系客服");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	private void loadDefaultAddress() {
		RenvaRenApi.getDefaultContactInfo(this,
				new DefaultAddressCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Canceled results are ignored, so the current address stays.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_ADDRESS:
				// The address screen must return non-null data carrying a parcelable "address";
				// the labels are then redrawn from it.
				selectedAddress = data.getParcelableExtra("address");
				updateAddressView();
				break;
			// This request code reloads the address list instead of reading the returned data.
			case 10086:
				refreshAddress();
				break;
			}
		}
	}

	private void refreshAddress() {
		RenvaRenApi.getOrderContactInfoList(this,
				new AddressListLoadCallback(this));
	}

	final void updateAddressView() {
		// With no address the labels keep their old text; string concatenation turns a null field
		// into the text "null".
		if (selectedAddress != null) {
			nameView.setText("" + selectedAddress.getBuyerName());
			mobileView.setText("" + selectedAddress.getMobile());
			addressView.setText("" + selectedAddress.getAddress());
		}
	}

}
