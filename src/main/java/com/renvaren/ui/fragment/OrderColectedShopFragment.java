/*
 * Shows the collected-shop list inside UiMyColectionActivity and follows the activity's edit mode.
 * Each onCreateView reads the mode from the activity, applies it and registers the fragment as a
 * listener, which onDestroyView undoes; later mode changes arrive through onRefreshChanged. The
 * select-all box ticks or clears every row through onCheckedChanged, and updateCheckAllState sets
 * that box back from the rows without re-triggering it.
 */
package com.renvaren.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renvaren.adapter.CollectionShopAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.ColectionShopInfo;
import com.renvaren.ui.activity.UiMyColectionActivity;

import java.util.Iterator;

public class OrderColectedShopFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PullToRefreshBase.OnRefreshListener2<ListView>, UiMyColectionActivity.CollectionListener
{
  UiMyColectionActivity activity;
  ViewGroup rootView;
  PullToRefreshListView listView;
  CollectionShopAdapter adapter;
  boolean isEditMode;
  BeanList<ColectionShopInfo> shopList;
  View deleteButton;
  View checkLayer;
  CheckBox checkAll;

  @Override
  public void onAttach(Activity activity)
  {
    // The host must be a UiMyColectionActivity, or this cast throws ClassCastException.
    this.activity = ((UiMyColectionActivity)activity);
    super.onAttach(activity);
  }

  @Override
  public void onDestroyView()
  {
    // Pairs with the addListener in bindEditState, so a destroyed view gets no more mode changes.
    this.activity.removeListener(this);
    super.onDestroyView();
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The mode is read from the activity on every creation, because the listener was removed while
    // the view was destroyed and changes made in that time never arrived.
    this.isEditMode = this.activity.isRefreshing();
    // Reuse the cached root view, detaching it from its previous parent
    if (this.rootView != null)
    {
      ViewGroup parent = (ViewGroup)this.rootView.getParent();
      if (parent != null)
        parent.removeView(this.rootView);
      bindEditState();
      return this.rootView;
    }
    this.rootView = ((ViewGroup)inflater.inflate(R.layout.fragment_order_colected_shop, container, false));
    initViews();
    bindEditState();
    return this.rootView;
  }

  private void initViews()
  {
    this.checkLayer = this.rootView.findViewById(R.id.checkLayer);
    this.checkAll = ((CheckBox)this.rootView.findViewById(R.id.checkAll));
    this.checkAll.setOnCheckedChangeListener(this);
    this.deleteButton = this.rootView.findViewById(R.id.delete);
    this.deleteButton.setOnClickListener(this);
    this.listView = ((PullToRefreshListView)this.rootView.findViewById(R.id.listView));
    // The list starts with five default-constructed entries, and the adapter shows this same
    // BeanList.
    this.shopList = new BeanList();
    this.shopList.addItem(new ColectionShopInfo());
    this.shopList.addItem(new ColectionShopInfo());
    this.shopList.addItem(new ColectionShopInfo());
    this.shopList.addItem(new ColectionShopInfo());
    this.shopList.addItem(new ColectionShopInfo());
    this.adapter = new CollectionShopAdapter(getActivity(), this, this.shopList);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnRefreshListener(this);
  }

  /**
   * Applies isEditMode to the adapter and the delete button and registers with the activity; it
   * runs on each onCreateView, so each view creation adds one registration that onDestroyView
   * removes.
   */
  private void bindEditState()
  {
    if (this.adapter != null)
      this.adapter.setEditMode(this.isEditMode);
    if (this.isEditMode)
      this.deleteButton.setVisibility(View.VISIBLE);
    else
      this.deleteButton.setVisibility(View.GONE);
    this.activity.addListener(this);
  }

  /**
   * Both pull directions just end the refresh animation, so a pull never reloads the list.
   */
  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.listView.onRefreshComplete();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.listView.onRefreshComplete();
  }

  @Override
  public void onRefreshChanged(boolean editMode)
  {
    this.adapter.setEditMode(editMode);
    if (editMode)
    {
      this.deleteButton.setVisibility(View.VISIBLE);
      this.checkLayer.setVisibility(View.VISIBLE);
      return;
    }
    this.deleteButton.setVisibility(View.GONE);
    this.checkLayer.setVisibility(View.GONE);
    // Leaving edit mode clears every row, also when select-all is already unchecked and
    // setChecked(false) fires nothing, then unchecks select-all.
    onCheckedChanged(this.checkAll, false);
    this.checkAll.setChecked(false);
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    default:
      return;
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Sets every row to the new state and redraws; onRefreshChanged also calls this directly with
    // false.
    Iterator it = this.shopList.iterator();
    while (it.hasNext())
      ((ColectionShopInfo)it.next()).setChecked(isChecked);
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Ticks select-all only if every row is checked: with 5 rows and 4 checked the box is cleared,
   * and an empty list leaves it ticked.
   */
  public void updateCheckAllState()
  {
    Iterator it = this.shopList.iterator();
    boolean allChecked = true;
    while (it.hasNext())
    {
      if (!((ColectionShopInfo)it.next()).isChecked())
      {
        allChecked = false;
        break;
      }
    }
    // Update the select-all box without firing onCheckedChanged
    this.checkAll.setOnCheckedChangeListener(null);
    this.checkAll.setChecked(allChecked);
    // Re-attaching restores the normal select-all behaviour for later user taps.
    this.checkAll.setOnCheckedChangeListener(this);
  }
}
