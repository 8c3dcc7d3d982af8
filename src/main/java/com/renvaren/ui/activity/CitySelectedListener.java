package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.CommunityWheelAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.RegionVo;

class CitySelectedListener implements TosGallery.b {
    final UiSelectCommunityActivity activity;
    final BeanList provinceList;
    final BeanList regionList;
    final CommunityWheelAdapter adapter;
    final WheelView wheelView;

    CitySelectedListener(UiSelectCommunityActivity activity, BeanList provinceList, BeanList regionList, CommunityWheelAdapter adapter, WheelView wheelView) {
        this.activity = activity;
        this.provinceList = provinceList;
        this.regionList = regionList;
        this.adapter = adapter;
        this.wheelView = wheelView;
    }

    @Override
    public void a(TosGallery tosGallery) {
        activity.regionIndex = tosGallery.getSelectedItemPosition();
        provinceList.clear();
        RegionVo region = (RegionVo) regionList.getItem(activity.regionIndex);
        provinceList.addAll(region.getCommunityVos());
        activity.communityIndex = 0;
        adapter.notifyDataSetChanged();
        wheelView.a(activity.communityIndex);
    }
}
