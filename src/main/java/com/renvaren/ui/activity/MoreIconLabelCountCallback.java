/*
 * Handles the reply after a label's count is increased on MoreIconActivity. Any non-empty resInfo
 * and resDetail texts in data are toasted. A non-blank count rewrites the label view as the label
 * name plus the count.
 */
package com.renvaren.ui.activity;

import android.widget.TextView;

import com.renvaren.bean.WaiterLable;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;

import org.json.JSONObject;

/**
 * 更多标签页给标签增加数量的回调处理
 *
 */
class MoreIconLabelCountCallback extends HttpCallback {
	final MoreIconActivity activity;
	final TextView labelView;
	final WaiterLable lable;

	MoreIconLabelCountCallback(MoreIconActivity activity, TextView labelView, WaiterLable lable) {
		this.activity = activity;
		this.labelView = labelView;
		this.lable = lable;
	}

	@Override
	public void onSuccess(JSONObject result) {
		JSONObject data = result.optJSONObject("data");
		if (data != null) {
			String resInfo = data.optString("resInfo");
			String resDetail = data.optString("resDetail");
			String lableNum = data.optString("lableNUm");
			if (resInfo != null && resInfo.length() > 0) {
				CustomToast.showText(resInfo);
			}
			if (resDetail != null && resDetail.length() > 0) {
				CustomToast.showText(resDetail);
			}
			if (!StringUtils.isBlank(lableNum)) {
				// For example, a label named Friendly with count 3 becomes "Friendly+3".
				labelView.setText(lable.getLableName() + "+" + lableNum);
			}
		} else if (result.optInt("errorCode", 0) != 200) {
			// Reached only when data is absent and errorCode isn't 200; a reply with errorCode 200
			// but no data shows nothing.
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
}
