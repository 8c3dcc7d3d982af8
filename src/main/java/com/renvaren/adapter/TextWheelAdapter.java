package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lee.wheel.WheelUtils;
import com.lee.wheel.widget.TosGallery;

import java.util.List;

/**
 * Feeds a wheel picker from a list of strings, drawing each one as a centred, black, 20dp TextView
 * of full width and fixed height. getItem returns null and getItemId returns 0 for every position.
 */
public class TextWheelAdapter extends BaseAdapter {
	int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	/**
	 * This starts as 50 dip and is converted to pixels in the constructor, so it holds pixels from
	 * then on.
	 */
	int itemHeight = 50;

	Context context = null;
	List<String> items;

	public TextWheelAdapter(Context context,List<String> items) {
		this.context = context;
		itemHeight = (int) WheelUtils.dipToPx(context, itemHeight);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return null!=items? items.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		TextView text = null;
		if (v == null) {
			v = text = new TextView(context);
			// Each new TextView gets its own layout params built from the pixel height.
			v.setLayoutParams(new TosGallery.LayoutParams(itemWidth, itemHeight));
			text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			text.setTextColor(Color.BLACK);
		}

		if (text == null) {
			// A recycled row is already the TextView, so only its text is replaced.
			text = (TextView) v;
		}

		text.setText(items.get(position));
		return v;
	}

}
