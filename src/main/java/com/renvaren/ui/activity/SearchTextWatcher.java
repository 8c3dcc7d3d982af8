/*
 * Serves two screens, picked by the constructor, so exactly one of the two activity fields is
 * non-null. On each edit the trimmed text either filters UiCommunitysActivity's regions or starts
 * a house search on UiSelectCommunityActivity. Filtering rebuilds filteredRegions from regions and
 * then expands every group. Searching clears the previous results first.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.RegionVo;

/**
 * 搜索框输入监听：选择社区界面按输入过滤社区，选择房屋界面在输入满四个字符后查找房屋
 */
class SearchTextWatcher implements TextWatcher {
	final UiCommunitysActivity communitysActivity;
	final UiSelectCommunityActivity selectActivity;

	SearchTextWatcher(UiCommunitysActivity activity) {
		this.communitysActivity = activity;
		this.selectActivity = null;
	}

	SearchTextWatcher(UiSelectCommunityActivity activity) {
		this.communitysActivity = null;
		this.selectActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String key = s.toString().trim();
		if (communitysActivity != null) {
			filterCommunities(key);
		} else {
			searchHouses(key);
		}
	}

	/**
	 * 只留下名称含有关键字的社区；区域名含有关键字时整个区域都留下，空关键字显示全部
	 */
	private void filterCommunities(String key) {
		communitysActivity.filteredRegions.clear();
		for (RegionVo region : communitysActivity.regions) {
			// With "" + a null name becomes the text "null" instead of throwing. For example, key
			// "East" keeps the whole region named "East District", with all of its communities.
			if (key.length() == 0 || ("" + region.getRegionName()).contains(key)) {
				communitysActivity.filteredRegions.add(region);
				continue;
			}
			RegionVo matched = region.clone();
			matched.getCommunityVos().clear();
			if (region.getCommunityVos() != null) {
				for (CommunityVo community : region.getCommunityVos()) {
					if (("" + community.getCommName()).contains(key)) {
						matched.getCommunityVos().add(community);
					}
				}
			}
			// A region with no matching community is left out entirely.
			if (!matched.getCommunityVos().isEmpty()) {
				communitysActivity.filteredRegions.add(matched);
			}
		}
		communitysActivity.adapter.notifyDataSetChanged();
		// Expanding every group after the refresh shows the matches without a tap.
		for (int i = 0; i < communitysActivity.adapter.getGroupCount(); i++) {
			communitysActivity.communityList.expandGroup(i);
		}
	}

	/**
	 * 房号不足四个字符时清空结果，否则查找房屋
	 */
	private void searchHouses(String key) {
		selectActivity.houseList.clear();
		selectActivity.houseAdapter.notifyDataSetChanged();
		// For example, "12" only clears the list and hides hintLayer, while "1203" clears it and
		// calls searchHouses.
		if (key.length() >= 4) {
			selectActivity.searchHouses();
		} else {
			selectActivity.hintLayer.setVisibility(View.GONE);
		}
	}
}
