/*
 * Binds each public-service record to a row that shows its name, address and phone. Rows are
 * reused, and a holder is cached in each row's tag, so the three child lookups run once per
 * inflated row rather than once per bind.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.PublicInfo;
import com.renvaren.common.BaseListAdapter;

/**
 * 公共服务机构列表：名称、地址和电话
 */
public class PublicListAdapter extends BaseListAdapter<PublicInfo> {

    /**
     * The bean list is handed to the base adapter, which keeps it in the list field that getView
     * reads.
     */
    public PublicListAdapter(Context _context, BeanList<PublicInfo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is; item_public is inflated only when convertView is null,
        // and it is inflated without a parent.
        if (view == null) {
            view = View.inflate(context, R.layout.item_public, null);
        }
        // The tag check also covers a reused view that carries no holder, so findViewById runs
        // only for rows not yet tagged.
        PublicViewHolder holder = (PublicViewHolder) view.getTag();
        if (holder == null) {
            holder = new PublicViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.addressText = (TextView) view.findViewById(R.id.tv_address);
            holder.mobileText = (TextView) view.findViewById(R.id.tv_mobile);
            view.setTag(holder);
        }
        // position indexes straight into the bean list. A null name, address or mobile shows as
        // empty text, because TextView treats null as "".
        PublicInfo item = list.getItem(position);
        holder.nameText.setText(item.getName());
        holder.addressText.setText(item.getAddress());
        holder.mobileText.setText(item.getMobile());
        return view;
    }

    class PublicViewHolder {
        TextView nameText;// 名称
        TextView addressText;// 地址
        TextView mobileText;// 电话
    }

}
