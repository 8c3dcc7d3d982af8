/*
 * Loads the two label sets for the icon screen: on code 200 it parses goodsLables into labels and
 * badLables into otherLabels, then adds them as rows, the first pink and the second green. Other
 * codes toast the server's moreInfo.
 */
package com.renvaren.ui.activity;

import cn.com.firstcare.ihome.R;

import com.alibaba.fastjson.JSON;
import com.renvaren.bean.WaiterLable;
import com.renvaren.http.callback.HttpCallback;
import com.renvaren.utils.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图标，标签填充
 * 
 */
class MoreIconLabelCallback extends HttpCallback {
	final MoreIconActivity moreIconActivity;
	
	MoreIconLabelCallback(MoreIconActivity activity) {
		moreIconActivity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject result) {
		
		if (result.optInt("errorCode", 0) == 200) {
			
			JSONObject json = result.optJSONObject("data");
			if (json != null) {
				try {
					// getString throws when either key is missing, and then neither list is parsed
					// or drawn.
					String good = json.getString("goodsLables");
					String bad = json.getString("badLables");
					
					moreIconActivity.labels = JSON.parseArray(good,
							WaiterLable.class);
					moreIconActivity.otherLabels = JSON.parseArray(bad,
							WaiterLable.class);
					
					// 填充
					moreIconActivity.addLabelRows(moreIconActivity.firstRow,
							moreIconActivity.labels, R.drawable.round_redicon_pink);
					moreIconActivity.addLabelRows(moreIconActivity.secondRow,
							moreIconActivity.otherLabels, R.drawable.round_greenicon_green);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		} else {
			CustomToast.showText("" + result.optString("moreInfo", ""));
		}
	}
}
