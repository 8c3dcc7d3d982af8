/*
 * Shows a pull-to-refresh list of articles fetched for the id passed in the intent, with an
 * optional title from the intent. The list, its adapter and the no-message view are created in
 * onCreate, and then loadArticles starts the request. PresenceDataCallback receives the result,
 * and PresenceRefreshListener receives pull-to-refresh events.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.ArticleAdapter;
import com.renvaren.bean.ArticleVo;
import com.renvaren.bean.BeanList;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

public class UiEstatePresence extends BaseActivity {

	PullToRefreshListView listView;
	// 列表的数据
	BeanList<ArticleVo> articles;
	/**
	 * 数据的适配器
	 */
	ArticleAdapter articleAdapter;
	/**
	 * 没有数据时的提示
	 */
	TextView noMessageView;
	/**
	 * 接受传递过来的ID
	 */
	private String articleId ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ui_estate_presence);
		String title = getIntent().getStringExtra("title");
		// The id is stored as is, and loadArticles sends it to the API on every load.
		articleId = getIntent().getStringExtra("id");
		if (title != null) {
			setTitle(title);
		}
		setBackVisible(true);
		setBackText("返回");

		listView = (PullToRefreshListView) this
				.findViewById(R.id.pull_torefresh_listview);

		this.listView.getRefreshableView().setDividerHeight(0);
		// The adapter wraps this same list instance, so a callback that fills it must notify the
		// adapter.
		articles = new BeanList<ArticleVo>();

		articleAdapter = new ArticleAdapter(this, articles);
		listView.setAdapter(articleAdapter);

		noMessageView = (TextView) this.findViewById(R.id.tv_nomessage);

		// The first load starts before the refresh listener is attached.
		loadArticles();

		setupRefresh();// 下拉刷新
	}

	/**
	 * 设置刷新的监听
	 */
	private void setupRefresh() {
		listView.setOnRefreshListener(new PresenceRefreshListener(this));
	}
	
	/**
	 * 取得物业贴示信息
	 */
	public void loadArticles(){
		// This is public so helper objects that hold this activity can reload the list.
		RenvaRenApi.findArticleByType(this, new PresenceDataCallback(
				this), articleId);
	}
	

}
