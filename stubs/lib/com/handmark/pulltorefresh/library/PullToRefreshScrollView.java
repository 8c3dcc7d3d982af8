// Stand-in for Android-PullToRefresh's PullToRefreshScrollView (not served by any registry): a real ScrollView with pull-to-refresh; the layout's child goes into the ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Views of the layout XML land in the ScrollView; the wrapper's own parts are added first.
		if (getChildCount() < 3) {
			super.addView(child, index, params);
		} else {
			getRefreshableView().addView(child, params);
		}
	}
}
