/*
 * Lists all product orders and opens the details screen for a tapped one. The root view is built
 * and the order request started only on the first onCreateView; later calls detach the cached view
 * from its old parent and return it, keeping the loaded rows and skipping a new request. Orders
 * come back through ProductOrderAllCallback, which receives this fragment.
 */
package com.renvaren.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.OrderListAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.OrderInfoVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiProductOrderDetailsActivity;

public class ProductOrderAllFragment extends Fragment
  implements AdapterView.OnItemClickListener
{
  PullToRefreshListView listView;
  ViewGroup rootView;
  BeanList<OrderInfoVo> orderList;
  BaseListAdapter adapter;

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (this.rootView != null)
    {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if (parent != null)
        parent.removeView(this.rootView);
      return this.rootView;
    }
    this.rootView = ((ViewGroup)inflater.inflate(R.layout.fragment_product_order_all, container, false));
    this.listView = ((PullToRefreshListView)findViewById(R.id.listView));
    this.orderList = new BeanList();
    this.adapter = new OrderListAdapter(getActivity(), this.orderList);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    loadOrders();
    return this.rootView;
  }

  /**
   * Looks up views in the cached root; before the root exists the result is null.
   */
  private View findViewById(int id)
  {
    if (this.rootView != null)
      return this.rootView.findViewById(id);
    return null;
  }

  private void loadOrders()
  {
    // Requests the order list with a callback bound to this fragment; it is called only from the
    // first onCreateView, so it runs once per fragment instance.
    RenvaRenApi.getOrderInfoList(getActivity(), new ProductOrderAllCallback(this));
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // With the header at position 0, tapping the first order gives position 1 and reads item 0 of
    // orderList.
    Intent intent = new Intent(getActivity(), UiProductOrderDetailsActivity.class);
    // An existing details screen is brought forward instead of stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The list's header takes position 0
    intent.putExtra("orderId", this.orderList.getItem(position - 1).getOrderId());
    startActivity(intent);
  }
}
