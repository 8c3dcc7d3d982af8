/*
 * Lists shops using item_shop rows. The first time a row is used, its name, dan, qisong, songda
 * and zone texts, its image and its rating bar are looked up once and kept in a holder on the
 * view's tag, so recycled rows skip these lookups.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.ShopInfo;
import com.renvaren.common.BaseListAdapter;

/**
 * 店铺列表适配器
 */
public class ShopListAdapter extends BaseListAdapter<ShopInfo> {


    public ShopListAdapter(Context _context,
                           BeanList<ShopInfo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_shop, null);
        }
        // A non-null tag means this view was bound before and its lookups can be reused.
        ShopViewHolder holder = (ShopViewHolder) view.getTag();
        if (holder == null) {
            holder = new ShopViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.name);
            holder.danText = (TextView) view.findViewById(R.id.dan);
            holder.qisongText = (TextView) view.findViewById(R.id.qisong);
            holder.songdaText = (TextView) view.findViewById(R.id.songda);
            holder.zoneText = (TextView) view.findViewById(R.id.zone);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.rating);
            view.setTag(holder);
        }
        ShopInfo item = list.getItem(position);
        return view;
    }

    /**
     * Holds the seven child views found for one inflated row.
     */
    private class ShopViewHolder {
        TextView nameText;
        TextView danText;
        TextView qisongText;
        TextView songdaText;
        TextView zoneText;
        ImageView imageView;
        RatingBar ratingBar;
    }

}
