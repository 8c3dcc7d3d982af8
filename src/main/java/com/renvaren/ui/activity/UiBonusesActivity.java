/*
 * Bonuses screen with a red title bar and white title and back text. A PullToRefreshListView shows
 * four rows of item_bonuses through a SimpleAdapter with no data bindings. Both refresh directions
 * end at once, without loading anything.
 */
package com.renvaren.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 奖励
 */
public class UiBonusesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

	PullToRefreshListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_bonuses);
		setTitle(R.string.title_bonuses);
		setTitleColor(Color.WHITE);
		setBackTextColor(Color.WHITE);
		setBackText(R.string.back);
		setBackVisible(true);
		setTitleBackgroundColor(Color.RED);
		initList();
	}

	private void initList() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		List<Map<String, Object>> bonuses = new ArrayList<Map<String, Object>>();
		bonuses.add(new HashMap<String, Object>());
		bonuses.add(new HashMap<String, Object>());
		bonuses.add(new HashMap<String, Object>());
		bonuses.add(new HashMap<String, Object>());
		// The empty from/to arrays bind no fields, so each row shows only what item_bonuses
		// contains; the four empty maps just set the row count.
		SimpleAdapter adapter = new SimpleAdapter(this, bonuses, R.layout.item_bonuses, new String[] {}, new int[] {});
		listView.setAdapter(adapter);
		// The activity is registered as an OnRefreshListener2, so pull-down and pull-up each reach
		// their own callback below.
		listView.setOnRefreshListener(this);
	}/* 下拉刷新 */

	/**
	 * Pull-down and pull-up both call onRefreshComplete to stop the refresh indicator.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.onRefreshComplete();
	}

}
