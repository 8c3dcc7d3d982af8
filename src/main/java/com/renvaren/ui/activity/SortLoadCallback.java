/*
 * Handles one page of the property ranking request. On errorCode 200 the parsed Waiter list is
 * appended to the screen's waiters and the adapter is refreshed; on any other code moreInfo is
 * toasted. Every path, failure included, ends the pull-to-refresh spinner.
 */
package com.renvaren.ui.activity;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.Waiter;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import java.util.List;

import org.json.JSONObject;

/**
 * 物业排行：把一页服务人员加到列表后面，成功才翻到下一页
 *
 */
class SortLoadCallback extends HttpCallback {
	final UiEstateSort activity;

	SortLoadCallback(UiEstateSort activity) {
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
			List<Waiter> list = JSON.parseArray(result.optString("data"), Waiter.class);
			if (list != null && list.size() > 0) {
				activity.waiters.addAll(list);
				// page only advances when rows arrived, so after an empty reply the next pull-up
				// asks for the same page again.
				activity.page++;
			}
			activity.adapter.notifyDataSetChanged();
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
		activity.listView.onRefreshComplete();
	}
}
