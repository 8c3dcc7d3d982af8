/*
 * Pull-to-refresh listener for EstateEvaluateFragment: pulling down restarts paging at 1 with an
 * empty list, and pulling up asks for the page the load callback last advanced to.
 */
package com.renvaren.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class EstateEvaluateRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  final EstateEvaluateFragment fragment;

  EstateEvaluateRefreshListener(EstateEvaluateFragment fragment)
  {
    this.fragment = fragment;
  }

  // Reload from the first page
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    // A null dataList means the fragment has not built its list yet, so both pulls are ignored.
    if (this.fragment.dataList != null)
    {
      this.fragment.page = 1;
      this.fragment.dataList.clear();
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.loadEvaluateList();
    }
  }

  // Load the next page
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    if (this.fragment.dataList != null)
      this.fragment.loadEvaluateList();
  }
}
