/*
 * Base adapter that serves items from a BeanList; subclasses supply getView.
 */
package com.renvaren.common;

import android.content.Context;
import android.widget.BaseAdapter;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ReflectiveBean;

/**
 * 列表适配器基类：持有上下文和数据列表
 *
 */
public abstract class BaseListAdapter<T extends ReflectiveBean> extends BaseAdapter {

	public Context context;
	public BeanList<T> list;

	public BaseListAdapter(Context context, BeanList<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are added or removed.
		return position;
	}

}
