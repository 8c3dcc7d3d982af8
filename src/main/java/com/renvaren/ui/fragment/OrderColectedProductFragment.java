/*
 * Lists the products the user has collected in a pull-to-refresh grid inside UiMyColectionActivity
 * and opens a product's detail page when it is tapped. The fragment registers itself as a
 * CollectionListener with that host, which pushes edit-mode changes to onRefreshChanged; the
 * starting mode is read from the host's isRefreshing. The product list is created once and handed
 * to the adapter, and requestProducts starts the server call, whose callback holds this fragment.
 */
package com.renvaren.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.com.firstcare.ihome.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renvaren.adapter.CollectionProductAdapter;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.ColectionProductInfo;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.ui.activity.UiMyColectionActivity;
import com.renvaren.ui.activity.UiMyColectionActivity.CollectionListener;
import com.renvaren.ui.activity.UiProductDetail;

public class OrderColectedProductFragment extends android.support.v4.app.Fragment implements OnItemClickListener, OnRefreshListener2<GridView>, CollectionListener {
	ViewGroup rootView;
	PullToRefreshGridView gridView;
	BeanList<ColectionProductInfo> productList;
	CollectionProductAdapter productAdapter;
	UiMyColectionActivity colectionActivity;
	boolean editMode;

	@Override
	public void onAttach(Activity activity) {
		// The host must be a UiMyColectionActivity or this cast throws; the reference is kept for
		// listener registration until onDetach.
		colectionActivity = (UiMyColectionActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		// Unregisters here so that the host stops calling a fragment that is no longer attached.
		colectionActivity.removeListener(this);
		super.onDetach();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The mode is read from the host on every view creation, so a reused view picks up a mode
		// that changed while it was away.
		editMode = colectionActivity.isRefreshing();
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			// A reused view also runs syncEditMode, which applies the mode to the adapter and
			// registers with the host again.
			syncEditMode();
		} else {
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_order_colected_product, container, false);
			initGridView();
			syncEditMode();
			requestProducts();
		}
		return rootView;
	}

	private void initGridView() {
		gridView = (PullToRefreshGridView) rootView.findViewById(R.id.gridView);
		productList = new BeanList<ColectionProductInfo>();
		productAdapter = new CollectionProductAdapter(getActivity(), productList);
		gridView.setAdapter(productAdapter);
		gridView.setOnRefreshListener(this);
		gridView.setOnItemClickListener(this);
	}

	private void requestProducts() {
		RenvaRenApi.findCollectionInfo(getActivity(), new OrderCollectedProductCallback(this));
	}

	private void syncEditMode() {
		// The adapter is null only when initGridView has not run yet.
		if (productAdapter != null) {
			productAdapter.setEditMode(editMode);
		}
		colectionActivity.addListener(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Both pull directions only end the refresh animation; no data is reloaded.
		gridView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		gridView.onRefreshComplete();
	}

	@Override
	public void onRefreshChanged(boolean editMode) {
		productAdapter.setEditMode(editMode);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), UiProductDetail.class);
		// The click position indexes productList directly, and that item's value is passed on as
		// the productid extra.
		intent.putExtra("productid",productList.getItem(position).getValue());
		startActivity(intent);
	}
}
