/*
 * Reloads the product details each time the scroll view is pulled to refresh; the refresh
 * indicator is not stopped in this listener.
 */
package com.renvaren.ui.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final UiProductDetails2 details;

    RefreshListener(UiProductDetails2 details) {
        this.details = details;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        details.loadProductDetail();
    }
}
