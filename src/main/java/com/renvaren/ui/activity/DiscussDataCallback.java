/*
 * Fills the discussion screen from one reply of the comment-loading request. It first ends the
 * pull-to-refresh animation, then reads three JSON strings under data: a page of comments appended
 * to the shared comment list, the labels written into the existing label views, and the waiter's
 * profile shown in the header. The screen's page counter advances only when a non-empty page
 * arrives, which is what lets the pull-up gesture ask for the next page.
 */
package com.renvaren.ui.activity;

import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.Waiter;
import com.renvaren.bean.WaiterComment;
import com.renvaren.bean.WaiterLable;
import com.renvaren.http.callback.HttpCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载评论信息回调处理
 * 
 */
class DiscussDataCallback extends HttpCallback {
	final UiEstateDiscuss discuss;
	
	DiscussDataCallback(UiEstateDiscuss uiEstateDiscuss) {
		discuss = uiEstateDiscuss;
	}
	
	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
		// Failure still ends the refresh animation so the list does not stay in its loading state.
		discuss.listView.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		
		discuss.listView.onRefreshComplete();
		
		JSONObject data = result.optJSONObject("data");
		if (data != null) {
			String resultData = data.optString("resultData");
			String labels = data.optString("returnLables");
			String waiterStr = data.optString("waiterVo");
			
			if (resultData != null) {
				List<WaiterComment> list = JSON
						.parseArray(resultData, WaiterComment.class);
				if (list != null && list.size() > 0) {
					discuss.commentList.addAll(list);
					// Page is bumped only for a non-empty page, so an empty reply leaves the next
					// pull-up asking for the same page again.
					discuss.page++;
					discuss.commentAdapter.notifyDataSetChanged();
				}
			}
			
			if (labels != null) {
				discuss.labels = JSON.parseArray(labels, WaiterLable.class);
				if (discuss.labels != null && discuss.labels.size() > 0) {
					for (int i = 0; i < discuss.labels.size(); i++) {
						// Label i is written into child i of labelsLayout, so the layout must
						// already hold at least as many children as the server sends labels.
						TextView labelView = (TextView) discuss.labelsLayout.getChildAt(i);
						labelView.setText(discuss.labels.get(i).getLableName() + "+"
								+ discuss.labels.get(i).getLableNum());
						// Stores the label's position in discuss.labels as the view's tag.
						labelView.setTag(i);
						// Type 0 gets the green background, every other type the pink one.
						if (discuss.labels.get(i).getLableType().equals(0)) {
							// 差评
							labelView.setBackgroundResource(R.drawable.round_greenicon_green);
						} else {
							// 好评
							labelView.setBackgroundResource(R.drawable.round_redicon_pink);
						}
						
						// Each tap is forwarded to discuss.addLabelNum with the tapped view.
						labelView.setOnClickListener(new LabelClickListener(this));
					}
				}
			}
			
			if (waiterStr != null) {
				Waiter waiter = JSON.parseObject(waiterStr, Waiter.class);
				if (waiter != null) {
					ImageLoader.getInstance().displayImage(waiter.getWaiterIcon(), discuss.headImage);
					discuss.nameText.setText(waiter.getWaiterName());
					discuss.workText.setText(waiter.getWaiterDuty());
					discuss.scoreText.setText(waiter.getWaiterScore() + "分");
					// Counts are shown in parentheses, for example 12 becomes "(12)".
					discuss.goodNumText.setText("(" + waiter.getSupportNum() + ")");
					discuss.badNumText.setText("(" + waiter.getNotSupportNum() + ")");
				}
			}
			
			// Notifies the adapter again so it redraws even when no comments were appended.
			discuss.commentAdapter.notifyDataSetChanged();
		}
	}
}
