// Stand-in for Android-PullToRefresh's PullToRefreshAdapterViewBase (not served by any registry): the list and grid forms, which hand their adapter, item clicks and empty view on to the wrapped view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** Shows the view in place of the wrapped one while the adapter is empty. */
	public void setEmptyView(View emptyView) {
		ViewGroup parent = (ViewGroup) emptyView.getParent();
		if (parent != null) {
			parent.removeView(emptyView);
		}
		frame.addView(emptyView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		getRefreshableView().setEmptyView(emptyView);
	}
}
