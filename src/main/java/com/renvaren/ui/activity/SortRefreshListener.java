/*
 * Pull-to-refresh handler for the property ranking. Pulling down resets page to 1, empties the
 * list and reloads. Pulling up requests the page held in page, which SortLoadCallback advances.
 */
package com.renvaren.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 物业排行刷新：下拉从第一页重新加载，上拉加载下一页
 *
 */
class SortRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final UiEstateSort activity;

	SortRefreshListener(UiEstateSort activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		// The list is emptied and redrawn before loadData, so the first page is not appended after
		// stale rows.
		activity.waiters.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}
}
