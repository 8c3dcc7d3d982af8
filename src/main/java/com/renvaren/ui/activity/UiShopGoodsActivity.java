/*
 * Goods list screen with a category list beside a pull-to-refresh goods list. Both lists are
 * filled in code at creation: seven GoodsTypeInfo entries and eight GoodsInfo entries, each named
 * through setName, are handed to their adapters. A tap on a category goes to
 * GoodsTypeItemClickListener, which receives this activity and can reach the package-access
 * typeAdapter. onClick has no body, and no view in this class registers this activity as its click
 * listener.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.GoodsAdapter;
import com.renvaren.adapter.GoodsTypeAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.GoodsInfo;
import com.renvaren.bean.GoodsTypeInfo;
import com.renvaren.common.BaseActivity;

/**
 * 商品列表界面
 */
public class UiShopGoodsActivity extends BaseActivity implements View.OnClickListener {
	private ListView typeListView;
	private PullToRefreshListView goodsListView;
	/**
	 * Package access, unlike the other list fields, so listeners in this package that hold the
	 * activity can use it.
	 */
	GoodsTypeAdapter typeAdapter;
	private GoodsAdapter goodsAdapter;
	private BeanList<GoodsTypeInfo> goodsTypeList;
	private BeanList<GoodsInfo> goodsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_shop_goods);
		initHeader();
		initLists();
		initExtras();
	}

	private void initHeader() {
		setTitle("商品名称动态");
		setBackText(R.string.back);
		setBackVisible(true);
		// The sub-title view gets its own listener holding this activity, separate from onClick.
		findViewById(R.id.top_id_sub_title).setOnClickListener(new SubTitleClickListener(this));

	}

	private void initLists() {
		typeListView = (ListView) findViewById(R.id.lv_goods_type);
		// Both casts assume the layout declares these ids with these widget types; a wrong type
		// fails with a ClassCastException here.
		goodsListView = (PullToRefreshListView) findViewById(R.id.pl_goods);

		goodsTypeList = new BeanList<GoodsTypeInfo>();
		GoodsTypeInfo item1 = new GoodsTypeInfo();
		item1.setName("");
		goodsTypeList.addItem(item1);
		GoodsTypeInfo item2 = new GoodsTypeInfo();
		item2.setName("");
		goodsTypeList.addItem(item2);
		GoodsTypeInfo item3 = new GoodsTypeInfo();
		item3.setName("");
		goodsTypeList.addItem(item3);
		GoodsTypeInfo item4 = new GoodsTypeInfo();
		item4.setName("");
		goodsTypeList.addItem(item4);
		GoodsTypeInfo item5 = new GoodsTypeInfo();
		item5.setName("");
		goodsTypeList.addItem(item5);
		GoodsTypeInfo item6 = new GoodsTypeInfo();
		item6.setName("");
		goodsTypeList.addItem(item6);
		GoodsTypeInfo item7 = new GoodsTypeInfo();
		item7.setName("");
		goodsTypeList.addItem(item7);
		// The adapter is built after all seven entries are added, so it is given the complete
		// list.
		typeAdapter = new GoodsTypeAdapter(this, goodsTypeList);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new GoodsTypeItemClickListener(this));

		goodsList = new BeanList<GoodsInfo>();
		GoodsInfo goods1 = new GoodsInfo();
		goods1.setName("");
		goodsList.addItem(goods1);
		GoodsInfo goods2 = new GoodsInfo();
		goods2.setName("");
		goodsList.addItem(goods2);
		GoodsInfo goods3 = new GoodsInfo();
		goods3.setName("");
		goodsList.addItem(goods3);
		GoodsInfo goods4 = new GoodsInfo();
		goods4.setName("");
		goodsList.addItem(goods4);
		GoodsInfo goods5 = new GoodsInfo();
		goods5.setName("");
		goodsList.addItem(goods5);
		GoodsInfo goods6 = new GoodsInfo();
		goods6.setName("");
		goodsList.addItem(goods6);
		GoodsInfo goods7 = new GoodsInfo();
		goods7.setName("");
		goodsList.addItem(goods7);
		GoodsInfo goods8 = new GoodsInfo();
		goods8.setName("");
		goodsList.addItem(goods8);
		goodsAdapter = new GoodsAdapter(this, goodsList);
		// Only the adapter is set; no refresh listener is registered in this class, so a pull
		// triggers nothing here.
		goodsListView.setAdapter(goodsAdapter);

	}

	private void initExtras() {

	}

	@Override
	public void onClick(View v) {
	}

}
