/*
 * Lists the houses bound to the user and lets them add another. setupList attaches an empty
 * BeanList to HouseBoundAdapter. loadHouses asks RenvaRenApi.getUserHouseList, and
 * UserHouseListCallback handles the answer. The add button opens UiSelectCommunityActivity for a
 * result, and a successful return triggers another loadHouses.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.renvaren.adapter.HouseBoundAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;

/**
 * 绑定房号列表
 */
public class UiBindHomeActivity extends BaseActivity implements View.OnClickListener {
	ListView houseList;
	BeanList<HouseInfo> houses;
	BaseListAdapter houseAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_bind_home);
		setTitle(R.string.title_bind_home);
		setBackText(R.string.back);
		setBackVisible(true);
		// The adapter must be attached before loading starts, so the list exists by the time
		// UserHouseListCallback answers.
		setupList();
		loadHouses();
	}

	private void setupList() {
		findViewById(R.id.add).setOnClickListener(this);
		houseList = (ListView) findViewById(R.id.listView);
		houses = new BeanList<HouseInfo>();
		houseAdapter = new HouseBoundAdapter(this, houses);
		houseList.setAdapter(houseAdapter);
	}

	private void loadHouses() {
		RenvaRenApi.getUserHouseList(this, new UserHouseListCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			Intent intent = new Intent(this, UiSelectCommunityActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 100 must match the case in onActivityResult; otherwise the list would
			// not refresh after binding.
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns leave the current list untouched; only RESULT_OK with code
		// 100 reloads.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 100:// 绑定社区结束
				loadHouses();
				break;

			default:
				break;
			}
		}
	}
}
