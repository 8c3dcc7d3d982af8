/*
 * Lists orders. Each row shows the creation date, state name and total price, plus one small view
 * per product in the order. The holder caches only the fixed views; product views are inflated
 * fresh inside productLayer on every bind.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.OrderInfoVo;
import com.renvaren.bean.OrderItem;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.utils.CollectionUtils;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.StringUtils;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderInfoVo> {


    public OrderListAdapter(Context _context, BeanList<OrderInfoVo> beans) {
        super(_context, beans);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_product_order_all, null);
        }
        OrderViewHolder holder = (OrderViewHolder) view.getTag();
        if (holder == null) {
            holder = new OrderViewHolder();
            holder.dateText = (TextView) view.findViewById(R.id.date);
            holder.stateText = (TextView) view.findViewById(R.id.state);
            holder.priceText = (TextView) view.findViewById(R.id.price);
            holder.productLayer = (LinearLayout) view.findViewById(R.id.productLayer);
            view.setTag(holder);
        }

        OrderInfoVo item = list.getItem(position);
        // The creation time's getTime() value goes through StringUtils.formatDateTime, and
        // appending "" turns the result into a String.
        holder.dateText.setText(StringUtils.formatDateTime(item.getCreateTime().getTime()) + "");
        holder.stateText.setText(item.getOrderStateName() + "");
        // For example, a total of 99.5 is shown as "￥99.5".
        holder.priceText.setText("￥" + item.getTotalPrice());
        // A recycled row still holds the previous order's product views, so they are removed
        // before this order's items are added.
        holder.productLayer.removeAllViews();
        List<OrderItem> orderItems = item.getItems();//订单中的商品列表
        if(!CollectionUtils.isEmpty(orderItems)){
            for (OrderItem orderItem : orderItems) {
                // Passing productLayer as the parent with attachToRoot false gives the child
                // layout params suited to that parent without attaching it; addView attaches it
                // below.
                View layout = LayoutInflater.from(context).inflate(R.layout.order_item_product, holder.productLayer,false);
                ImageView image = (ImageView) layout.findViewById(R.id.image);
                // Each product image loads through CommonUtils with its default image options.
                CommonUtils.displayImage(orderItem.getImagePath(), image,CommonUtils.buildDefaultImageOptions());
                TextView name = (TextView) layout.findViewById(R.id.name);
                name.setText(orderItem.getProductName()+"");
                holder.productLayer.addView(layout);
            }
        }
        return view;
    }



    /**
     * This holder is static, so it keeps no reference to the adapter.
     */
    static class OrderViewHolder {
        TextView dateText;
        TextView stateText;
        TextView priceText;
        LinearLayout productLayer;
    }

}
