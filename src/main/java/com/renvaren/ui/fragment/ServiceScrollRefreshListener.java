/*
 * Pull-to-refresh handler for ServiceFragment's scroll view: it sends loadData again and ends the
 * spinner straight away, without waiting for the response.
 */
package com.renvaren.ui.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ServiceScrollRefreshListener
  implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
  final ServiceFragment fragment;

  ServiceScrollRefreshListener(ServiceFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
  {
    this.fragment.loadData();
    this.fragment.scrollView.onRefreshComplete();
  }
}
