// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served by any registry): wraps a real scrolling view, turns a pull past its top (or bottom) into a call of the refresh listener, and shows a line of text until the refresh is completed.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which pulls start a refresh: from the start (down) only, or from both ends. */
	public enum Mode {
		/**
		 * The library also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY; this stub has only
		 * these two.
		 */
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** A listener told which end was pulled. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	final FrameLayout frame;
	private final T refreshableView;
	private final TextView header;
	private final TextView footer;
	private final int pullDistance;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private float downY;
	private boolean dragging;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Unlike the library, nothing follows the finger during a pull; only this line shows, once
		// the refresh has started.
		header = indicator(context, "正在刷新...");
		footer = indicator(context, "正在加载...");
		refreshableView = createRefreshableView(context, attrs);
		// The attributes carry this view's id too; only the outer view answers to it.
		refreshableView.setId(View.NO_ID);
		frame = new FrameLayout(context);
		frame.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		float density = context.getResources().getDisplayMetrics().density;
		pullDistance = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private static TextView indicator(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(14);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setVisibility(GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
		onRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		onRefreshListener = null;
	}

	/** Does what pulling down from the top does: shows the refreshing line and calls the listener. */
	public final void setRefreshing() {
		startRefresh(false);
	}

	/** Does what pulling up from the bottom does; only in Mode.BOTH, as with a real pull. */
	public final void setRefreshingFromEnd() {
		startRefresh(true);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	private void startRefresh(boolean fromEnd) {
		if (refreshing || (fromEnd && mode != Mode.BOTH)) {
			return;
		}
		refreshing = true;
		(fromEnd ? footer : header).setVisibility(VISIBLE);
		if (onRefreshListener2 != null) {
			if (fromEnd) {
				onRefreshListener2.onPullUpToRefresh(this);
			} else {
				onRefreshListener2.onPullDownToRefresh(this);
			}
		} else if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private boolean canPull(float dy) {
		if (refreshing) {
			return false;
		}
		if (dy > 0) {
			return !refreshableView.canScrollVertically(-1);
		}
		return mode == Mode.BOTH && !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (Math.abs(dy) > touchSlop && canPull(dy)) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return super.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			if (Math.abs(dy) >= pullDistance && canPull(dy)) {
				startRefresh(dy < 0);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
		}
		return true;
	}
}
