/*
 * Supplies a wheel picker with community names. Each row is a centred, black, 20dp TextView;
 * recycled rows are reused and only their text is replaced.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.CommunityVo;
import com.renvaren.common.BaseListAdapter;

public class CommunityWheelAdapter extends BaseListAdapter<CommunityVo> {

	/**
	 * Field initializers run after the superclass constructor returns, so this relies on context
	 * already being set there. One instance is shared by every row.
	 */
	TosGallery.LayoutParams layoutParams = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dimen50));

	public CommunityWheelAdapter(Context context, BeanList<CommunityVo> beans) {
		super(context, beans);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		TextView text = null;
		if (v == null) {
			v = text = new TextView(context);
			v.setLayoutParams(layoutParams);
			text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			text.setTextColor(Color.BLACK);
		}

		// A recycled row is already the TextView built above, so it is cast back rather than
		// rebuilt.
		if (text == null) {
			text = (TextView) v;
		}
		CommunityVo item = list.getItem(position);
		text.setText(item.getCommName());
		return v;
	}

}
