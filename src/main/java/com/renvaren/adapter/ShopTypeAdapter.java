/*
 * Lists shop categories, one of which is highlighted. selectedPosition starts at 0, and
 * setSelectedPosition moves it and redraws the list so the old and new rows swap styles.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ShopTypeInfo;
import com.renvaren.common.BaseListAdapter;

/**
 * 店铺类别
 */
public class ShopTypeAdapter extends BaseListAdapter<ShopTypeInfo> {

    private int selectedPosition = 0;

    public ShopTypeAdapter(Context _context, BeanList<ShopTypeInfo> beans) {
        super(_context, beans);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every visible row is what removes the highlight from the previously selected
        // row.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_shop_type, null);
        }
        ShopTypeViewHolder holder = (ShopTypeViewHolder) view.getTag();
        if (holder == null) {
            holder = new ShopTypeViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.name);
            holder.hintImage = (ImageView) view.findViewById(R.id.hint);
            view.setTag(holder);
        }
        ShopTypeInfo item = list.getItem(position);
        holder.titleText.setText(item.getName() + "");
        // Both branches set the background and the text colour because a recycled row may carry
        // the other style. The selected row is white with green text; the others are light grey
        // with the unselected tab colour.
        if (selectedPosition == position) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            view.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.titleText.setTextColor(context.getResources().getColor(R.color.tab_unselected));
        }
        return view;
    }

    private class ShopTypeViewHolder {
        TextView titleText;
        ImageView hintImage;
    }

}
