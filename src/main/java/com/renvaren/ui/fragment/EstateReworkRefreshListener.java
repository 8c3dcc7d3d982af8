/*
 * Pull-to-refresh listener for EstateReworkFragment that drives loadReworkList: pulling down
 * restarts at page 1 with an emptied list, and pulling up requests the fragment's current page.
 */
package com.renvaren.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EstateReworkRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final EstateReworkFragment fragment;

  EstateReworkRefreshListener(EstateReworkFragment fragment)
  {
    this.fragment = fragment;
  }

  // Reload from the first page
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // A null dataList means the fragment's list is not set up yet, and both pulls then do nothing.
    if (this.fragment.dataList != null)
    {
      this.fragment.page = 1;
      this.fragment.dataList.clear();
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.loadReworkList();
    }
  }

  // Load the next page
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    if (this.fragment.dataList != null)
      this.fragment.loadReworkList();
  }
}
