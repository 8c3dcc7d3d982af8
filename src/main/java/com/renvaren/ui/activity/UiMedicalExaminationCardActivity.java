/*
 * Lists examination products and opens the detail screen for a tapped row. initList binds an empty
 * BeanList to a ProductCardAdapter, and loadProducts then requests the list, with
 * ProductListCallback handling the response. A tap opens UiProductDetail with that row's product
 * id.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.ProductCardAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.ProductInfoVo;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;

public class UiMedicalExaminationCardActivity extends BaseActivity implements OnItemClickListener {
	private ListView listView;
	BeanList<ProductInfoVo> productInfoVoList;
	BaseListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_medical_examination_card);
		this.setTitle("");
		this.setBackText(R.string.back);
		setBackVisible(true);
		// initList runs first so productInfoVoList and adapter exist before the request is sent.
		this.initList();
		this.loadProducts();
	}
	private void initList() {
		listView = (ListView) findViewById(R.id.listView);
		productInfoVoList = new BeanList<ProductInfoVo>();
		adapter = new ProductCardAdapter(this,productInfoVoList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	private void loadProducts() {
		RenvaRenApi.getProductInfoListByType(this, new ProductListCallback(this));

	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this,UiProductDetail.class);
		// The row position indexes straight into productInfoVoList, the list the adapter shows.
		// SINGLE_TOP reuses the detail screen if it is already on top.
		intent.putExtra("productid", productInfoVoList.getItem(position).getProductId());
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
}
