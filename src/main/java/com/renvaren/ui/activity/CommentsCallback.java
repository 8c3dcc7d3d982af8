/*
 * Handles one page of comments. On errorCode 200 it appends the parsed items and redraws the list.
 * It ends the refresh spinner in every outcome.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.ArticleCommentVo;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 评论列表：把一页评论加到列表后面，有数据才翻到下一页
 *
 */
class CommentsCallback extends HttpCallback {
	final UiDescrible_List activity;

	CommentsCallback(UiDescrible_List activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onSuccess(JSONObject result) {
		if (result.optInt("errorCode", 0) == 200) {
			List<ArticleCommentVo> list = JSON.parseArray(result.optString("data"), ArticleCommentVo.class);
			if (list != null && list.size() > 0) {
				activity.comments.addAll(list);
				// The page moves on only for a non-empty result, so an empty reply makes the next
				// pull ask for the same page again.
				activity.page++;
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
		activity.listView.onRefreshComplete();
	}
}
