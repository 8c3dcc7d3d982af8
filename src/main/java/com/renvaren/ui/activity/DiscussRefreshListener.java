/*
 * Maps the two pull gestures of the comment list: pulling down restarts from page 1 with an
 * emptied list, pulling up loads whatever page the screen's counter now points at.
 */
package com.renvaren.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 物业建议刷新回调
 * 
 */
class DiscussRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final UiEstateDiscuss discuss;
	
	DiscussRefreshListener(UiEstateDiscuss discuss) {
		this.discuss = discuss;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 重新加载
		discuss.page = 1;
		discuss.commentList.clear();
		discuss.loadComments();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多
		discuss.loadComments();
	}
}
