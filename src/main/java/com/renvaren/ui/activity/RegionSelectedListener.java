/*
 * Rebuilds the community wheel when the region wheel stops on a new region. It records the region
 * index and replaces the shared community list with that region's communities. It then resets the
 * community choice to the first entry and scrolls the community wheel there.
 */
package com.renvaren.ui.activity;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.CommunityWheelAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.RegionVo;

class RegionSelectedListener implements TosGallery.OnEndFlingListener {
    final UiSelectCommunityActivity activity;
    final BeanList communityList;
    final BeanList regionList;
    final CommunityWheelAdapter adapter;
    final WheelView wheelView;

    RegionSelectedListener(UiSelectCommunityActivity activity, BeanList communityList, BeanList regionList, CommunityWheelAdapter adapter, WheelView wheelView) {
        this.activity = activity;
        this.communityList = communityList;
        this.regionList = regionList;
        this.adapter = adapter;
        this.wheelView = wheelView;
    }

    @Override
    public void onEndFling(TosGallery tosGallery) {
        activity.regionIndex = tosGallery.getSelectedItemPosition();
        communityList.clear();
        RegionVo region = (RegionVo) regionList.getItem(activity.regionIndex);
        communityList.addAll(region.getCommunityVos());
        // The index is reset to 0 because the previous one may lie past the end of the new,
        // possibly shorter, community list.
        activity.communityIndex = 0;
        adapter.notifyDataSetChanged();
        wheelView.setSelection(activity.communityIndex);
    }
}
