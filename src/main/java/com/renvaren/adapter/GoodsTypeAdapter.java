/*
 * Shows goods categories as item_shop_type rows and highlights one selected row. The selected row
 * gets a white background and green text; all others get a light grey background and the
 * unselected tab text colour. Changing the selection through setSelectedPosition rebinds the
 * visible rows so the highlight moves.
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
import com.renvaren.bean.GoodsTypeInfo;
import com.renvaren.common.BaseListAdapter;

public class GoodsTypeAdapter extends BaseListAdapter<GoodsTypeInfo> {

    /**
     * Index of the highlighted row; the first row is highlighted until another is chosen.
     */
    private int selectedPosition = 0;

    public GoodsTypeAdapter(Context context, BeanList types) {
        super(context, types);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds visible rows so the old highlight is cleared and the new one drawn.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Here the holder is built only when a row is inflated, and a recycled row always carries
        // one from that step.
        GoodsTypeViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_type, null);

            holder = new GoodsTypeViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.hintView = (ImageView) convertView.findViewById(R.id.hint);

            convertView.setTag(holder);

        } else {
            holder = (GoodsTypeViewHolder) convertView.getTag();
        }

        GoodsTypeInfo info = list.getItem(position);
        holder.nameView.setText("" + info.getName());
        // Both branches set background and text colour, so a recycled row that was highlighted is
        // reset when it shows another position.
        if (selectedPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.tab_unselected));
        }
        return convertView;
    }

    private class GoodsTypeViewHolder {
        TextView nameView;
        ImageView hintView;
    }


}
