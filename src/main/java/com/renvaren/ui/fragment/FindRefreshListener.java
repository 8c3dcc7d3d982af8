/*
 * On pull-to-refresh, reloads the find fragment's product data and then its advertisements,
 * starting the two requests one after the other.
 */
package com.renvaren.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FindRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final FindFragment fragment;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFindData();
        fragment.loadAdvertisements();
    }

    FindRefreshListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
