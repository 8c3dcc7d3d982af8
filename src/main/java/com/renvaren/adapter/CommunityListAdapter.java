/*
 * Shows a BeanList of HouseInfo as item_house rows with just the house name. The single text view
 * is cached in a HouseViewHolder kept as the row tag, so a recycled row skips the lookup.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.HouseInfo;
import com.renvaren.common.BaseListAdapter;

public class CommunityListAdapter extends BaseListAdapter<HouseInfo> {


    public CommunityListAdapter(Context context, BeanList<HouseInfo> houses) {
        super(context, houses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_house, null);
        }

        HouseViewHolder holder = (HouseViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new HouseViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        }

        HouseInfo info = list.getItem(position);
        // String concatenation turns a null house name into the text null rather than passing null
        // to setText.
        holder.nameView.setText("" + info.getHouseName());

        return convertView;
    }

    private class HouseViewHolder {
        TextView nameView;
    }
}
