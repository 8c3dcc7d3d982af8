/*
 * Shows a ranking list of waiters that can be pulled from either end. waiters is the list the
 * adapter displays, and loadData requests the current page through RenvaRenApi, with the loaded
 * page handled by SortLoadCallback.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.WaiterRankAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.Waiter;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

public class UiEstateSort extends BaseActivity {
	PullToRefreshListView listView;
	WaiterRankAdapter adapter;
	BeanList<Waiter> waiters;
	/**
	 * The page number sent by loadData; it starts at 1.
	 */
	int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ui_estate_sort);
		listView = (PullToRefreshListView) findViewById(R.id.pull_torefresh_listview);
		setBackVisible(true);
		setTitle("物业排行");
		setBackText("返回");
		waiters = new BeanList<Waiter>();
		adapter = new WaiterRankAdapter(this, waiters);
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(new SortItemClickListener(this));
		listView.setOnRefreshListener(new SortRefreshListener(this));
		loadData();
	}

	public void loadData() {
		RenvaRenApi.getWaiterList(this, new SortLoadCallback(this), page);
	}
}
