package com.renvaren.ui.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Requests home data and sorted ads, then calls onRefreshComplete() on the scroll view without waiting for either
 * response.
 */
class HomePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pulltorefreshbase) {
        fragment.requestHomeData();
        fragment.requestSortedAds();
        fragment.refreshScrollView.onRefreshComplete();
    }

    HomePullRefreshListener(HomeFragment homefragment) {
        super();
        fragment = homefragment;
    }
}
