/*
 * Presents push messages in a list by inflating item_push for each new row and tagging it with a
 * holder, so recycled rows are reused without being inflated again.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.PushInfo;
import com.renvaren.common.BaseListAdapter;

/**
 * 推送消息适配器
 */
public class PushInfoAdapter extends BaseListAdapter<PushInfo> {


    public PushInfoAdapter(Context _context,
                           BeanList<PushInfo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_push, null);
        }
        PushViewHolder holder = (PushViewHolder) view.getTag();
        // The holder is created only once per inflated view.
        if (holder == null) {
            holder = new PushViewHolder();
            view.setTag(holder);
        }
        PushInfo item = list.getItem(position);
        return view;
    }



    class PushViewHolder {

    }

}
