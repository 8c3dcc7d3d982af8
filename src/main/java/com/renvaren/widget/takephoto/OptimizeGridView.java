/*
 * GridView that, after its normal measure, pads an adapter's item list with placeholder items so
 * the last row has no gap. It reads the column count from getNumColumns when the api11 resource
 * flag is true, and otherwise from GridView's private mNumColumns field by reflection. Only
 * adapters that implement PaddableAdapter are padded.
 */
package com.renvaren.widget.takephoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.GridView;

import cn.com.firstcare.ihome.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OptimizeGridView extends GridView {

	public OptimizeGridView(Context context) {
		super(context);
	}

	public OptimizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OptimizeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 用占位项补齐最后一行
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// -1 means the column count is unknown; if the reflection fails it stays -1 and measuring
		// ends without padding.
		int numColumns = -1;
		if (this.getResources().getBoolean(R.bool.api11)) {
			numColumns = this.getNumColumns();
		} else {
			try {
				Field mNumColumns = GridView.class.getDeclaredField("mNumColumns"); // 抽取mNumColumns变量
				mNumColumns.setAccessible(true);
				numColumns = mNumColumns.getInt(this);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		if (numColumns == -1)
			return;

		Adapter adapter = getAdapter();
		if (adapter instanceof PaddableAdapter) {
			int count = adapter.getCount();
			// Example: 10 items in 4 columns leaves 10 % 4 = 2, so 4 - 2 = 2 placeholders are
			// added to make 12.
			int pad = count % numColumns;
			// Once padded, the count is a multiple of numColumns, so later measure passes add
			// nothing unless the item or column count changes.
			if (pad != 0) {
				pad = numColumns - pad;
				PaddableAdapter paddableAdapter = (PaddableAdapter) adapter;
				// A new list is built from the current items plus the padding and handed back
				// through setItems, so the adapter controls how its own storage is replaced.
				List<Object> items = new ArrayList<>();
				items.addAll(paddableAdapter.getItems());
				for (int x = 0; x < pad; x++) {
					items.add(paddableAdapter.createPadding());
				}
				paddableAdapter.setItems(items);
			}
		}
	}

	/**
	 * The contract an adapter must meet to be padded: expose its items, accept a replacement list,
	 * and create placeholder items.
	 */
	interface PaddableAdapter<T> {
		boolean addItem(T item);

		List<T> getItems();

		void setItems(List<T> items);

		T createPadding();
	}
}
