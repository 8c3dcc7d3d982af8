/*
 * Pull-to-refresh hooks of the comment list: pulling down calls refresh and redraws the list, and
 * pulling up calls loadComments.
 */
package com.renvaren.ui.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 评论列表刷新：下拉重新加载，上拉加载更多
 *
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final UiDescrible_List activity;

	CommentRefreshListener(UiDescrible_List activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refresh();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The next page follows activity.page, which CommentsCallback advances on a non-empty
		// result.
		activity.loadComments();
	}
}
