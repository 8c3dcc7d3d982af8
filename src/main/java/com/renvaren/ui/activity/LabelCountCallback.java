/*
 * Handles the reply after a label is incremented: it ends the refresh animation, toasts any
 * resInfo and resDetail text, and rewrites the tapped label view with the server's new count. The
 * view and its index in discuss.labels are fixed at construction.
 */
package com.renvaren.ui.activity;

import android.widget.TextView;

import com.renvaren.bean.WaiterLable;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

import org.json.JSONObject;

/**
 * 给标签增加数量的回调处理
 * 
 */
class LabelCountCallback extends HttpCallback {
	final UiEstateDiscuss discuss;
	final TextView labelView;
	final int labelIndex;
	
	LabelCountCallback(UiEstateDiscuss discuss, TextView labelView,
			int index) {
		this.discuss = discuss;
		this.labelView = labelView;
		labelIndex = index;
	}
	
	@Override
	public void onFailure(int errorCode, String err) {
		super.onFailure(errorCode, err);
		discuss.listView.onRefreshComplete();
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		discuss.listView.onRefreshComplete();
		try {
			JSONObject data = result.optJSONObject("data");
			if (data != null) {
				String resInfo = data.optString("resInfo");
				String resDetail = data.optString("resDetail");
				// The count is read under the key lableNUm; a blank value leaves the label text
				// unchanged.
				String lableNum = data.optString("lableNUm");
				// 可能为null
				if (resInfo != null && resInfo.length() > 0) {
					CustomToast.showText(resInfo);
				}
				// 可能为null
				if (resDetail != null && resDetail.length() > 0) {
					CustomToast.showText(resDetail);
				}
				
				if (!StringUtils.isBlank(lableNum)) {
					// Uses the same name+count form as the first fill, for example name "Clean"
					// and count 5 give "Clean+5".
					labelView.setText(discuss.labels
							.get(labelIndex).getLableName() + "+" + lableNum);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
