package com.renvaren.ui.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Requests home data and the weather, then calls onRefreshComplete() on the scroll view without waiting for either
 * response.
 */
class HomePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.requestHomeData();
        fragment.requestWeather();
        fragment.refreshScrollView.onRefreshComplete();
    }

    HomePullRefreshListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
