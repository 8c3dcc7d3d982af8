/*
 * Lists the user's bound houses with a delete button per row, and runs unbinding behind a
 * confirmation dialog. A delete click opens a dialog whose cancel button only closes it. The
 * confirm button closes it and calls unbindHouse with the row position. unbindHouse sends
 * deleteUserAndHouse with the entry's id and house id, and HouseUnbindCallback updates stored
 * preferences and the list on success.
 */
package com.renvaren.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;

public class HouseBoundAdapter extends BaseListAdapter<HouseInfo> implements View.OnClickListener {

	public HouseBoundAdapter(Context context, BeanList<HouseInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_house_bound, null);
		}
		HouseViewHolder holder = (HouseViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new HouseViewHolder();
			holder.houseName = (TextView) convertView.findViewById(R.id.text);
			holder.deleteButton = convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		}

		HouseInfo house = list.getItem(position);
		holder.houseName.setText("" + house.getHouseName());
		// The tag and listener are set on each bind because a recycled delete button now stands
		// for another house.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the delete button registers this listener, so its tag always holds a row position.
		int position = Integer.parseInt("" + v.getTag());
		switch (v.getId()) {
		case R.id.delete:
			showUnbindDialog(position);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示解绑房屋对话框
	 */
	private void showUnbindDialog(int position) {
		// The dialog's order_detail view is relabelled and reused as the cancel button.
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.item_dialog);
		((TextView) dialog.findViewById(R.id.title)).setText(R.string.hint);
		((TextView) dialog.findViewById(R.id.content)).setText("解绑房屋后，一些功能将不可用，您确定要解绑？");
		((TextView) dialog.findViewById(R.id.order_detail)).setText(R.string.cancel);
		dialog.findViewById(R.id.order_detail).setOnClickListener(new HouseUnbindCancelListener(HouseBoundAdapter.this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new HouseUnbindConfirmListener(HouseBoundAdapter.this, dialog, position));
		dialog.show();
	}

	/**
	 * Package-visible so HouseUnbindConfirmListener can start the unbind.
	 */
	final void unbindHouse(int position) {
		// The callback is built before the request and captures the house at this position at that
		// moment.
		HouseUnbindCallback callback = new HouseUnbindCallback(HouseBoundAdapter.this, position);
		RenvaRenApi.deleteUserAndHouse(context, callback, list.getItem(position).getId(), list.getItem(position).getHouseId());
	}

	private class HouseViewHolder {
		TextView houseName;
		View deleteButton;
	}

}
