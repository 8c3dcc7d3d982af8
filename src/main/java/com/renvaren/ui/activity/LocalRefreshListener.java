/*
 * On a pull-to-refresh of the local screen's scroll view, requests the restriction info and the
 * weather again; LimitInfoCallback stops the refresh indicator when its reply arrives.
 */
package com.renvaren.ui.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 本地天气下拉刷新：重新请求限行和天气
 */
class LocalRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final UiLocalActivity activity;

    LocalRefreshListener(UiLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.requestLimit();
        activity.requestWeather();
    }
}
