/*
 * Shows repair orders as item_estaterework_adapter rows with code, state, description, contact,
 * reservation time, price and up to three photos. Child views are cached in a
 * RepairOrderViewHolder kept as the row tag. The rework button of each row carries its position as
 * a tag and shares this adapter as its click listener. A tap goes through onClick to startRework,
 * which opens the rework screen with the order's string form as the data extra.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.ui.activity.UiEstateRework;
import com.renvaren.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class EstateReworkAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * Typed reference to the same list handed to the superclass, used for all reads in this
     * adapter.
     */
    BeanList<RepairOrderVo> orders;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    public EstateReworkAdapter(Context context, BeanList<RepairOrderVo> orderVos) {

        super(context, orderVos);
        orders = orderVos;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null)
            convertView = View.inflate(context, R.layout.item_estaterework_adapter, null);

        RepairOrderViewHolder holder = (RepairOrderViewHolder) convertView.getTag();

        if (null == holder) {
            holder = new RepairOrderViewHolder();
            holder.orderIdView = (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.problemView = (TextView) convertView.findViewById(R.id.tv_problem_describe);
            holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
            holder.goTimeView = (TextView) convertView.findViewById(R.id.tv_go_time);
            holder.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_total_money);
            holder.orderStateView = (TextView) convertView.findViewById(R.id.tv_order_state);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.ll_image);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.reworkView = (TextView) convertView.findViewById(R.id.tv_rework);
            convertView.setTag(holder);
        }
        // The order code and price are concatenated with an empty string so numbers or null show
        // as text.
        holder.orderIdView.setText(orders.getItem(position).getOrderCode() + "");
        holder.orderStateView.setText(orders.getItem(position).getOrderState());
        holder.problemView.setText(orders.getItem(position).getDescription());
        holder.usernameView.setText(orders.getItem(position).getContact());
        holder.goTimeView.setText(orders.getItem(position).getReservationTime());
        holder.totalMoneyView.setText(orders.getItem(position).getPrice() + "");
        // The adapter is the single listener for every row; the position tag set next is how
        // onClick tells rows apart, and it is rewritten on every bind so recycled rows point at
        // their current order.
        holder.reworkView.setOnClickListener(this);
        holder.reworkView.setTag(position);

        // Photos fill from right to left: the first URL goes into image3, the second into image2,
        // the third into image1. Example: an order with two photos shows the layout, the first in
        // image3, the second in image2, and hides image1.
        String image1 = orders.getItem(position).getImageOne();
        if (image1 == null || StringUtils.isBlank(image1)) {
            // With no first photo the whole photo strip is hidden, whatever the later image fields
            // hold.
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(image1, holder.image3);

            String image2 = orders.getItem(position).getImageTwo();
            // A later photo is considered only when the one before it is present, so a blank
            // second photo hides both image2 and image1.
            if (image2 != null && !StringUtils.isBlank(image2)) {
                holder.image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(image2, holder.image2);

                String image3 = orders.getItem(position).getImageThree();
                if (image3 != null && !StringUtils.isBlank(image3)) {
                    holder.image1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(image3, holder.image1);
                } else {
                    holder.image1.setVisibility(View.GONE);
                }

            } else {
                holder.image2.setVisibility(View.GONE);
                holder.image1.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override

    public void onClick(View v) {

        // Only the rework button is registered with this listener, so only that id is handled.
        switch (v.getId()) {
            case R.id.tv_rework:
                // The tag was set from an int position and autoboxed, so the cast unboxes it back.
                startRework((Integer) v.getTag());
                break;
        }

    }

    public void startRework(int position) {


        orders.getItem(position).getRepairId();

        Intent reworkIntent = new Intent(context, UiEstateRework.class);
        reworkIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The order is passed as the text from its toString, not as a serialized object.
        reworkIntent.putExtra("data", orders.getItem(position).toString());
        context.startActivity(reworkIntent);
    }

    /**
     * Cached child views of one repair order row; image1 to image3 hold the photos in the order
     * described at the bind.
     */
    static class RepairOrderViewHolder {

        TextView orderIdView;
        TextView problemView;
        TextView usernameView;
        TextView goTimeView;
        TextView reworkView;
        TextView totalMoneyView;
        TextView orderStateView;
        LinearLayout imageLayout;
        ImageView image1;
        ImageView image2;
        ImageView image3;

    }


}
