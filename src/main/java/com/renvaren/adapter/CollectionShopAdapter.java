/*
 * Lists collected shops, shows or hides three badge views per row from the shop's flags, and adds
 * a check box per row while in edit mode. setEditMode redraws, so the check boxes appear and
 * listen only while editing. Checking a box stores the state on the shop, lets the owning fragment
 * update its check-all state, and redraws.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ColectionShopInfo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.ui.fragment.OrderColectedShopFragment;

public class CollectionShopAdapter extends BaseListAdapter<ColectionShopInfo> implements CompoundButton.OnCheckedChangeListener {

	private boolean editMode;
	/**
	 * Left null by the two-argument constructor; onCheckedChanged tests for null before using it.
	 */
	private OrderColectedShopFragment fragment;

	public CollectionShopAdapter(Context context, BeanList<ColectionShopInfo> list) {
		super(context, list);
	}

	public CollectionShopAdapter(Context context, OrderColectedShopFragment fragment, BeanList<ColectionShopInfo> list) {
		this(context, list);
		this.fragment = fragment;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_order_colected_shop, null);
		}

		CollectionShopViewHolder holder = (CollectionShopViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CollectionShopViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.score = (TextView) convertView.findViewById(R.id.score);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			holder.zheTag = convertView.findViewById(R.id.zhe);
			holder.huoTag = convertView.findViewById(R.id.huo);
			holder.tuiTag = convertView.findViewById(R.id.tui);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			convertView.setTag(holder);
		}

		ColectionShopInfo shop = list.getItem(position);
		// The position tag is set before setChecked below, so any listener fired during binding
		// resolves to this row.
		holder.checkBox.setTag(position);
		// In edit mode the listener is attached before setChecked below. A recycled box whose
		// state differs therefore fires onCheckedChanged, which writes the shop's own value back
		// and redraws once more.
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setOnCheckedChangeListener(this);
		}
		else {
			holder.checkBox.setVisibility(View.GONE);
			// Outside edit mode the listener is removed, so setting the hidden box's checked state
			// changes no data.
			holder.checkBox.setOnCheckedChangeListener(null);
		}

		// Each badge sets both visibilities because recycled rows keep the previous shop's badges.
		if (shop.isZhe()) {
			holder.zheTag.setVisibility(View.VISIBLE);
		}
		else {
			holder.zheTag.setVisibility(View.GONE);
		}
		if (shop.isHuo()) {
			holder.huoTag.setVisibility(View.VISIBLE);
		}
		else {
			holder.huoTag.setVisibility(View.GONE);
		}
		if (shop.isTui()) {
			holder.tuiTag.setVisibility(View.VISIBLE);
		}
		else {
			holder.tuiTag.setVisibility(View.GONE);
		}
		holder.checkBox.setChecked(shop.isChecked());
		return convertView;
	}

	private class CollectionShopViewHolder {
		TextView name;
		TextView info;
		TextView score;
		TextView distance;
		RatingBar ratingBar;
		ImageView image;
		View zheTag;
		View huoTag;
		View tuiTag;
		CheckBox checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int position = Integer.parseInt("" + buttonView.getTag());
		list.getItem(position).setChecked(isChecked);
		if (fragment != null) {
			fragment.updateCheckAllState();
		}
		// Redraws after every change so each row reflects the stored checked state.
		notifyDataSetChanged();
	}

}
