/*
 * Shows one order, picked by the "orderId" intent extra. onCreate looks up the views, then
 * requests the order from the server with OrderDetailCallback. showOrderInfo fills the header
 * fields from orderInfo, reads buyer name, mobile and address from a JSON contact string, and adds
 * one inflated row per order item to itemsLayer. It relies on initViews having run and on
 * orderInfo being assigned before it is called.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.OrderInfoVo;
import com.renvaren.bean.OrderItem;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UiProductOrderDetailsActivity extends BaseActivity {
    private TextView addressText;
    /**
     * Package-private and not set in this class. showOrderInfo reads it, so it must hold the
     * fetched order first.
     */
    OrderInfoVo orderInfo;
    private TextView stateText;
    private TextView buyerNameText;
    private TextView mobileText;
    private TextView amountText;
    private TextView orderIdText;
    private TextView dateText;
    private LinearLayout itemsLayer;
    private String orderId;
    private TextView productTotalText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_product_order_details);
        orderId = getIntent().getStringExtra("orderId");
        setTitle("");
        setBackText(R.string.back);
        setBackVisible(true);
        initViews();
        // Comes after initViews so that the views exist before any reply can fill them.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        RenvaRenApi.getOrderInfoById(this, new OrderDetailCallback(this), orderId);
    }

    /**
     * String concatenation with "" turns a null value into the text "null" rather than throwing. A
     * null create time or item list would still throw here.
     */
    final void showOrderInfo() {
        stateText.setText("" + orderInfo.getOrderStateName());
        productTotalText.setText("" + orderInfo.getProductTotalPrice());
        try {
            // A contact string that is not valid JSON skips only the three contact fields. They
            // keep their layout text while the rest of the order is still shown.
            JSONObject json = new JSONObject(orderInfo.getContactInfo());
            // optString returns the "" fallback when a key is missing, so absent contact data
            // shows as blank.
            buyerNameText.setText("" + json.optString("buyerName", ""));
            mobileText.setText("" + json.optString("mobile", ""));
            addressText.setText("" + json.optString("address", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows the same product total as productTotalText.
        amountText.setText("" + orderInfo.getProductTotalPrice());
        orderIdText.setText("" + orderInfo.getOrderId());
        dateText.setText("" + StringUtils.formatDateTime(orderInfo.getCreateTime().getTime()));

        // Each call appends rows without clearing itemsLayer, so calling it twice would list every
        // item twice.
        for (OrderItem item : orderInfo.getItems()) {
            // Inflating with the parent but attachToRoot false applies the row's layout params,
            // and the row is then added by addView below.
            View view = LayoutInflater.from(this).inflate(R.layout.item_product_order, itemsLayer, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            CommonUtils.displayImage(item.getImagePath(), image, CommonUtils.buildDefaultImageOptions());

            TextView productNameText = (TextView) view.findViewById(R.id.tv_product_name);
            productNameText.setText("" + item.getProductName());

            TextView propertiesText = (TextView) view.findViewById(R.id.tv_product_detaile);
            // Always blank: no product properties are shown for order items.
            propertiesText.setText("");

            TextView productPriceText = (TextView) view.findViewById(R.id.tv_money);
            productPriceText.setText("" + item.getProductPrice());

            // This local amountText hides the field of the same name inside the loop, so the order
            // total is not overwritten.
            TextView amountText = (TextView) view.findViewById(R.id.tv_pro_number);
            amountText.setText("" + item.getAmount());

            itemsLayer.addView(view);
        }
    }

    private void initViews() {
        itemsLayer = (LinearLayout) findViewById(R.id.showLayer);

        stateText = (TextView) findViewById(R.id.state);
        productTotalText = (TextView) findViewById(R.id.totalPrice0);
        buyerNameText = (TextView) findViewById(R.id.name);
        mobileText = (TextView) findViewById(R.id.phone);
        addressText = (TextView) findViewById(R.id.address);
        amountText = (TextView) findViewById(R.id.totalPrice1);
        orderIdText = (TextView) findViewById(R.id.orderId);
        dateText = (TextView) findViewById(R.id.date);
    }
}
