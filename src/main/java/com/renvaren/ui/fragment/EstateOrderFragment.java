/*
 * Shows a paged list of repair orders for the houses selected in AppPreferences, with replies
 * handled by EstateOrderLoadCallback. The root view is built once and reused. The first
 * onCreateView ends with reload(), so the list loads as soon as the view exists. Later loads go
 * through reload() or the listener set in bindRefreshListener(). dataList is shared with the
 * adapter, so changes to it need adapter.notifyDataSetChanged().
 */
package com.renvaren.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.OrderAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.common.AppPreferences;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public class EstateOrderFragment extends Fragment
{
  List<RepairOrderVo> orderList;
  PullToRefreshListView listView;
  private ViewGroup rootView;
  OrderAdapter adapter;
  BeanList dataList;
  /**
   * Page sent as text with each request; reload() resets it to 1.
   */
  int page = 1;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A reused root is detached from its previous parent, since a view may have only one parent.
    if (this.rootView != null) {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if (parent != null)
        parent.removeView(this.rootView);
    }
    else {
      // Inflated without a parent; the framework attaches the returned view.
      this.rootView = ((ViewGroup)inflater.inflate(R.layout.fragment_estate_order, null));
      this.listView = ((PullToRefreshListView)this.rootView.findViewById(R.id.pl_listview));
      this.dataList = new BeanList();
      this.adapter = new OrderAdapter(getActivity(), this.dataList);

      this.listView.setAdapter(this.adapter);
      this.listView.setMode(PullToRefreshBase.Mode.BOTH);
      this.listView.getRefreshableView().setDividerHeight(0);
      bindRefreshListener();
      // Runs last because reload() notifies the adapter and loadOrders() may end the refresh on
      // listView, so both must already exist.
      reload();
    }
    return this.rootView;
  }

  public void reload(){
    // Only an empty list is reloaded; with rows present nothing happens.
    if ((this.dataList != null) && (this.dataList.size() == 0)) {
      this.page = 1;
      this.dataList.clear();
      this.adapter.notifyDataSetChanged();
      loadOrders();
    }
  }

  private void bindRefreshListener() {
    this.listView.setOnRefreshListener(new EstateOrderRefreshListener(this));
  }

  /**
   * Joins the selected house ids with commas, e.g. "3,7". The empty string argument leaves the
   * second filter blank. Nothing is requested when no house is selected, and a pull's refresh
   * ends.
   */
  final void loadOrders()
  {
    if (this.dataList != null) {
      StringBuffer houseIds = new StringBuffer();
      List selectedHouses = AppPreferences.getInstance().getSelectedHouses();
      if (!CollectionUtils.isEmpty(selectedHouses)) {
        Iterator it = selectedHouses.iterator();
        while (it.hasNext()) {
          HouseInfo houseInfo = (HouseInfo)it.next();
          houseIds.append(houseInfo.getHouseId()).append(",");
        }
        // Removes the trailing comma, so houses 3 and 7 give "3,7".
        if (houseIds.length() > 0) {
          houseIds.deleteCharAt(houseIds.length() - 1);
        }
        RenvaRenApi.queryRepairOrderList(getActivity(), new EstateOrderLoadCallback(this), houseIds.toString(), "", this.page + "");
      }
      else {
        this.listView.onRefreshComplete();
      }
    }
  }
}
