/*
 * Lets the user pick a community, search it for houses by keyword, and bind a house from the
 * results. The community comes from saved preferences at start, or from a bottom popup with a
 * region wheel and a community wheel. Both searching and binding send the chosen community's id to
 * RenvaRenApi, with callbacks that receive this activity. Fields have package access, so helper
 * listeners and callbacks in this package can read and update them through that reference. A
 * RESULT_OK for request 100 is passed back to this activity's caller before it closes.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.CommunityListAdapter;
import com.renvaren.adapter.CommunityWheelAdapter;
import com.renvaren.adapter.RegionWheelAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.CommunityVo;
import com.renvaren.bean.HouseInfo;
import com.renvaren.bean.RegionVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CustomToast;

public class UiSelectCommunityActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    EditText keyInput;
    private TextView communityText;
    private ListView searchResultList;

    View hintLayer;
    PopupWindow popupWindow;

    /**
     * 非空
     */
    BeanList<HouseInfo> houseList;
    BaseListAdapter houseAdapter;
    /**
     * Currently chosen community. It is null until one is saved in preferences or picked, and
     * search refuses to run while it is null.
     */
    CommunityVo community;
    /**
     * Wheel positions for the popup; showCommunityPicker resets both to 0 each time it builds the
     * picker.
     */
    int regionIndex;
    int communityIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_select_community);
        setTitle(R.string.title_bind_home);
        setBackText("");
        setBackVisible(true);

        initViews();
    }

    /**
     * The saved community is loaded and shown before the house list exists. houseList is created
     * here, before any search can run, and handed to the adapter.
     */
    private void initViews() {
        hintLayer = findViewById(R.id.hintLayer);
        findViewById(R.id.communityLayer).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

        communityText = (TextView) findViewById(R.id.community);
        keyInput = (EditText) findViewById(R.id.key);
        searchResultList = (ListView) findViewById(R.id.listView);

        community = AppPreferences.getInstance().getSelectedCommunity();
        showCommunity();
        keyInput.addTextChangedListener(new SearchTextWatcher(this));

        houseList = new BeanList<HouseInfo>();
        houseAdapter = new CommunityListAdapter(this, houseList);
        searchResultList.setAdapter(houseAdapter);
        searchResultList.setOnItemClickListener(this);
    }

    final void showCommunity() {
        if (community != null) {
            // Country name and community name are joined with no separator. When community is
            // null, the text keeps whatever the layout set.
            communityText.setText(community.getCountryName() + community.getCommName());
        }
    }

    /**
     * Builds a fresh popup on every call and assigns it to popupWindow, so onClick must call this
     * before showAtLocation. The wheels start at region 0 and that region's communities, so the
     * region list from preferences must hold at least one entry.
     */
    private void showCommunityPicker() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.include_bind_select_community, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        // Fully transparent background (ARGB value 0).
        ColorDrawable background = new ColorDrawable(0x0);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        WheelView regionWheelView = (WheelView) contentView.findViewById(R.id.wv_region);
        WheelView communityWheelView = (WheelView) contentView.findViewById(R.id.wv_community);

        regionIndex = 0;
        communityIndex = 0;

        /*
         * 区域数据
         */
        BeanList<RegionVo> regions = new BeanList<RegionVo>();
        regions.addAll(AppPreferences.getInstance().getCommunitys());

        /*
         * 小区数据
         */
        BeanList<CommunityVo> communities = new BeanList<CommunityVo>();
        // The same communities object goes to the community adapter, the region listener and the
        // confirm listener, so all three share one list.
        communities.addAll(regions.getItem(regionIndex).getCommunityVos());
        CommunityWheelAdapter communityAdapter = new CommunityWheelAdapter(this, communities);
        communityWheelView.setViewAdapter(communityAdapter);

        communityWheelView.addChangingListener(new CommunitySelectedListener(this));

        RegionWheelAdapter regionAdapter = new RegionWheelAdapter(this, regions);
        regionWheelView.setViewAdapter(regionAdapter);
        regionWheelView.addChangingListener(new RegionSelectedListener(this, communities, regions, communityAdapter, communityWheelView));

        contentView.findViewById(R.id.bt_cancel).setOnClickListener(new DismissWindowListener(this));
        contentView.findViewById(R.id.bt_confirm).setOnClickListener(new CommunityConfirmListener(this, communities));
    }

    /**
     * The tapped row position goes only to BindHouseCallback. The request itself carries the
     * community id and the flag true.
     */
    private void loadHouses(int position) {
        RenvaRenApi.saveCommunity(this, new BindHouseCallback(this, position), community.getId(), true);
    }

    /**
     * 查找房屋
     */
    final void searchHouses() {
        if (community == null) {
            CustomToast.showText("请选择小区");
            return;
        }

        // The key is trimmed, so "  12 " is sent as "12", and a key of only spaces returns below
        // without a message.
        String key = keyInput.getText().toString().trim();
        if (key.equals("")) {
            return;
        }

        RenvaRenApi.findHouse(this, new HouseListCallback(this), key, community.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.communityLayer:
            ActivityUtil.hideKeyboard(this, v);
            showCommunityPicker();
            // The popup is shown anchored to the tapped row at the bottom of the screen; the
            // keyboard is hidden first.
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            break;
        case R.id.search:
            searchHouses();
            break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        loadHouses(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100 with RESULT_OK is acted on: this activity then reports RESULT_OK
        // to its own caller and closes. Any other code or result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 100:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
            }
        }
    }

}
