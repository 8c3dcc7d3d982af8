/*
 * Shows GoodsInfo items as item_goods rows with name, quantity and subtract and add buttons. Child
 * views are cached in a GoodsViewHolder kept as the row tag. Each bind attaches new
 * SubtractClickListener and AddClickListener instances that hold this adapter.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.GoodsInfo;
import com.renvaren.common.BaseListAdapter;

public class GoodsAdapter extends BaseListAdapter<GoodsInfo> {

    public GoodsAdapter(Context context, BeanList<GoodsInfo> products) {
        super(context, products);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_goods, null);
        }

        // A recycled row returns the holder it was tagged with on first inflation; a new row gets
        // one built and attached here.
        GoodsViewHolder holder = (GoodsViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new GoodsViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.priceView = (TextView) convertView.findViewById(R.id.dan);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.subButton = (Button) convertView.findViewById(R.id.btn_sub);
            holder.addButton = (Button) convertView.findViewById(R.id.btn_add);

            convertView.setTag(holder);
        }

        GoodsInfo info = list.getItem(position);
        // Concatenating with an empty string shows null fields as the text null and turns the
        // numeric quantity into text for setText.
        holder.nameView.setText("" + info.getName());
        holder.numView.setText("" + info.getNum());

        // New listeners on each bind replace any left on a recycled row; they receive only the
        // adapter, not the row position.
        holder.subButton.setOnClickListener(new SubtractClickListener(this));
        holder.addButton.setOnClickListener(new AddClickListener(this));

        return convertView;
    }

    private class GoodsViewHolder {
        ImageView image;
        TextView nameView;
        TextView priceView;
        TextView numView;
        Button subButton;
        Button addButton;
    }
}
