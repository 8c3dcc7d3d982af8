/*
 * Community picker. It takes the cached regions from AppPreferences and moves the regions whose
 * name appears in the saved address to the front. It shows them in an ExpandableListView with
 * every group expanded. A child tap sends the chosen community to RenvaRenApi.saveCommunity, and
 * SelectCommunityCallback handles the reply. The search box is watched by SearchTextWatcher.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.CommunityAdapter;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.RegionVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区选择界面
 */
public class UiCommunitysActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	private EditText searchInput;

	ExpandableListView communityList;
	CommunityAdapter adapter;
	List<RegionVo> regions;
	List<RegionVo> filteredRegions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_communitys);
		setTitle(R.string.title_select_community);
		setBackText(R.string.back);
		setBackVisible(true);
		initViews();
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.key);
		communityList = (ExpandableListView) findViewById(R.id.expandableListView);
		regions = AppPreferences.getInstance().getCommunitys();
		/* 重新排序社区列表，优先显示与当前城市匹配的城市 */
		filteredRegions = new ArrayList<RegionVo>();
		// Each match is inserted at index 0, so matches end up in reverse of their original order.
		// For example, for regions A, B and C where B and C match the address, the result is C, B,
		// A.
		for (RegionVo r : regions) {
			// Substring test on the saved address; the "" + prefix turns a null region name into
			// "null" instead of throwing.
			if (AppPreferences.getInstance().getAddress().contains("" + r.getRegionName())) {
				filteredRegions.add(0, r);
			} else {
				filteredRegions.add(r);
			}
		}
		// Overwrites regions with the reordered contents, so both lists hold the same order.
		regions.clear();
		regions.addAll(filteredRegions);
		adapter = new CommunityAdapter(this, filteredRegions);
		communityList.setAdapter(adapter);

		for (int i = 0; i < adapter.getGroupCount(); i++) {
			communityList.expandGroup(i);
		}

		communityList.setOnChildClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Indexes filteredRegions, the same list the adapter displays, so group and child
		// positions map to the tapped row. The element is cast to CommunityVo.
		selectCommunity((CommunityVo) filteredRegions.get(groupPosition).getCommunityVos().get(childPosition));
		// Returning true marks the click as handled.
		return true;
	}

	private void selectCommunity(CommunityVo communityVo) {
		RenvaRenApi.saveCommunity(this, new SelectCommunityCallback(this), communityVo.getId(), true);
	}
}
