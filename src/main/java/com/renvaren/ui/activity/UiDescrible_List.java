/*
 * Full comment list for one article in a pull-to-refresh list that works in both directions.
 * loadComments requests the current page through findCommentsByArticleId, and CommentsCallback
 * handles the result. Refreshing goes through CommentRefreshListener, and refresh() restarts at
 * page 1 with an empty list. The publish area opens UiPublishDescribe with tag "02". Pressing back
 * asks UiArticleContent to reload its comment data first.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.ArticleCommentAdapter;
import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

import java.util.ArrayList;

public class UiDescrible_List extends BaseActivity implements View.OnClickListener {

	ArrayList<ArticleCommentVo> comments;
	PullToRefreshListView listView;
	ArticleCommentAdapter adapter;
	private String articleId;
	private LinearLayout descClickLayout;
	/**
	 * Set in onCreate so that other screens can call refresh or loadComments on the live list.
	 */
	private static UiDescrible_List instance;

	public static UiDescrible_List getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_describle__list);
		instance = this;
		setBackVisible(true);
		setBackText("返回");
		articleId = getIntent().getStringExtra("articleId");
		listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// A new activity instance always starts with comments null, so this branch creates the
		// list shared with the adapter.
		if (comments == null) {
			comments = new ArrayList<ArticleCommentVo>();
		}
		adapter = new ArticleCommentAdapter(this, comments);

		listView.setAdapter(adapter);
		descClickLayout = (LinearLayout) findViewById(R.id.ll_desc_click); // 描述按钮
																			// 点击布局
		descClickLayout.setOnClickListener(this);

		loadComments();

		setupListView();
	}

	@Override
	public void onBackPressed() {
		/* 通知文章内容刷新描述数量 */
		UiArticleContent.getInstance().loadComments();
		super.onBackPressed();
	}

	public void refresh() {
		// Clears the list before resetting page, so the page-1 results that arrive next are not
		// added after stale rows.
		comments.clear();
		page = 1;
		loadComments();
	}

	/**
	 * 设置下来刷新和加载更多
	 */
	private void setupListView() {
		// Refresh and load-more are handled by CommentRefreshListener, since Mode.BOTH enables both
		// directions.
		listView.setOnRefreshListener(new CommentRefreshListener(this));
	}

	/**
	 * Package-visible so that CommentRefreshListener and CommentsCallback can advance or read it;
	 * refresh resets it to 1.
	 */
	int page = 1;

	public void loadComments() {
		RenvaRenApi.findCommentsByArticleId(this, new CommentsCallback(this),
				articleId, page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_desc_click:
			Intent intent = new Intent(this, UiPublishDescribe.class); // 描述发布界面
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("articleId", articleId);
			intent.putExtra("tag", "02");
			startActivity(intent);
			break;
		}
	}

}
