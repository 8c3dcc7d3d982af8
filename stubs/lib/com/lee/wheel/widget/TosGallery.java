// Stand-in for the com.lee.wheel library's TosGallery (not served by any registry): a vertical picker over an adapter. It shows the selected row in the middle of up to five rows; tapping a row or dragging the picker moves the selection and then calls the end-fling listener.
package com.lee.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class TosGallery extends LinearLayout {

	/** The end-fling listener: called once the selection has moved and come to rest. */
	public interface OnEndFlingListener {
		void onEndFling(TosGallery gallery);
	}

	public interface OnSelectionChangeListener {
		void onSelectionChanged(TosGallery gallery);
	}

	/** Rows shown on each side of the selected one. */
	private static final int SIDE_ROWS = 2;

	private BaseAdapter adapter;
	private OnEndFlingListener endFlingListener;
	private int selected;
	private float downY;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showRows();
		}

		@Override
		public void onInvalidated() {
			showRows();
		}
	};

	public TosGallery(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Shows the adapter's rows with the first one selected. */
	public void setAdapter(BaseAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		selected = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		showRows();
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		endFlingListener = listener;
	}

	/** Selects a row without calling the listener, as the program (not the user) moved it. */
	public void setSelection(int position) {
		selected = position;
		showRows();
	}

	public int getSelectedItemPosition() {
		return selected;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getCount();
	}

	private void showRows() {
		removeAllViews();
		int count = count();
		if (count == 0) {
			return;
		}
		selected = Math.max(0, Math.min(selected, count - 1));
		View[] rows = new View[2 * SIDE_ROWS + 1];
		int height = LayoutParams.WRAP_CONTENT;
		for (int i = 0; i < rows.length; i++) {
			int position = selected - SIDE_ROWS + i;
			if (position >= 0 && position < count) {
				rows[i] = row(position);
				ViewGroup.LayoutParams params = rows[i].getLayoutParams();
				if (params != null && params.height > 0) {
					height = params.height;
				}
			} else {
				// A blank row keeps the selected one in the middle at either end of the list.
				rows[i] = new View(getContext());
			}
		}
		for (View row : rows) {
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		}
	}

	private View row(final int position) {
		View row = adapter.getView(position, null, this);
		row.setAlpha(position == selected ? 1f : 0.4f);
		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select(position);
			}
		});
		return row;
	}

	/** What the user's tap or drag does: moves the selection and tells the end-fling listener. */
	private void select(int position) {
		int count = count();
		if (count == 0) {
			return;
		}
		position = Math.max(0, Math.min(position, count - 1));
		if (position == selected) {
			return;
		}
		selected = position;
		showRows();
		if (endFlingListener != null) {
			endFlingListener.onEndFling(this);
		}
	}

	private float rowHeight() {
		return getHeight() / (2f * SIDE_ROWS + 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && rowHeight() > 0
				&& Math.abs(event.getY() - downY) >= rowHeight() / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (rowHeight() > 0) {
				// Dragging up by one row height brings the next row into the middle.
				select(selected - Math.round((event.getY() - downY) / rowHeight()));
			}
			return true;
		default:
			return true;
		}
	}
}
