/*
 * Fills the article list from the server reply. After stopping the refresh animation, a code 200
 * reply with a non-blank data string replaces the shared articles and updates the adapter. The
 * empty-state view is shown when no articles remain, when data is blank, or when the code is not
 * 200, the last case also toasting moreInfo.
 */
package com.renvaren.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ArticleVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载文章的数据回调
 * 
 */
class PresenceDataCallback extends HttpCallback {
	final UiEstatePresence presence;
	
	PresenceDataCallback(UiEstatePresence uiEstatePresence) {
		this.presence = uiEstatePresence;
	}
	
	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
		presence.listView.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		
		presence.listView.onRefreshComplete();
		if (result.optInt("errorCode", 0) == 200) {
			String articleJson = result.optString("data");
			if (!StringUtils.isBlank(articleJson)) {
				List<ArticleVo> articles = JSON
						.parseArray(articleJson, ArticleVo.class);
				// Clearing before adding makes each reply replace the list, so a parse giving no
				// items empties the screen.
				presence.articles.clear();
				if (articles != null && articles.size() > 0) {
					presence.articles.addAll(articles);
				}
				presence.articleAdapter.notifyDataSetChanged();
				
				if (presence.articles.size() == 0) {
					presence.noMessageView.setVisibility(View.VISIBLE);
				} else {
					presence.noMessageView.setVisibility(View.GONE);
				}
				
			} else {
				// A blank data string keeps the old articles but still shows the empty view.
				presence.noMessageView.setVisibility(View.VISIBLE);
			}
		} else {
			presence.noMessageView.setVisibility(View.VISIBLE);
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
	
}
