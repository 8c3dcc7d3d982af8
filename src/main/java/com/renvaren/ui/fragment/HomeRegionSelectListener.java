/*
 * When the region wheel stops, stores its position, refills the shared community list with that
 * region's communities, resets the community choice to index 0 and moves the community wheel
 * there.
 */
package com.renvaren.ui.fragment;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.adapter.CommunityWheelAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.RegionVo;

class HomeRegionSelectListener implements TosGallery.OnEndFlingListener {
    final HomeFragment fragment;
    final BeanList communityList;
    final BeanList regionList;
    final CommunityWheelAdapter communityAdapter;
    final WheelView communityWheel;

    @Override
    public void onEndFling(TosGallery gallery) {
        fragment.selectedRegionIndex = gallery.getSelectedItemPosition();
        communityList.clear();
        communityList.addAll(((RegionVo) regionList.getItem(fragment.selectedRegionIndex)).getCommunityVos());
        // Resetting to 0 keeps the index inside the new list; index 5 carried into a region with
        // three communities would point past its end.
        fragment.selectedCommunityIndex = 0;
        // The adapter is notified before setSelection so the wheel selects among the new items.
        communityAdapter.notifyDataSetChanged();
        communityWheel.setSelection(fragment.selectedCommunityIndex);
    }

    HomeRegionSelectListener(HomeFragment fragment, BeanList communityList, BeanList regionList, CommunityWheelAdapter communityAdapter, WheelView communityWheel) {
        super();
        this.fragment = fragment;
        this.communityList = communityList;
        this.regionList = regionList;
        this.communityAdapter = communityAdapter;
        this.communityWheel = communityWheel;
    }
}
