/*
 * Shows a user's repair orders and lets orders in an early state be cancelled. getView binds each
 * order and enables the cancel button only for the states listed in its switch. A click opens a
 * centred popup listing the reasons from R.array.ctype as unticked NamedFlagBean items.
 * CancelReasonAdapter keeps at most one reason ticked, and ConfirmCancelClickListener sends the
 * ticked one to cancelOrder. cancelOrder posts the request through RenvaRenApi with a
 * CancelOrderCallback, which writes the new state into orders by position when the server accepts.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.bean.BeanList;
import com.renvaren.bean.NamedFlagBean;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class OrderAdapter extends BaseListAdapter implements View.OnClickListener {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * CancelOrderCallback reaches into this list to change the cancelled order's state.
     */
    BeanList<RepairOrderVo> orders;
    String placeholderText = "";

    public OrderAdapter(Context context, BeanList<RepairOrderVo> data) {
        super(context, data);
        this.orders = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_estateorder_adapter,
                    null);
        }

        // Child views are looked up only for a freshly inflated row; a reused row brings its
        // OrderHolder in its tag.
        OrderHolder holder = (OrderHolder) convertView.getTag();
        if (holder == null) {
            holder = new OrderHolder();

            holder.orderIdText = (TextView) convertView
                    .findViewById(R.id.tv_order_id);
            holder.orderStateText = (TextView) convertView
                    .findViewById(R.id.tv_order_state);
            holder.descriptionText = (TextView) convertView
                    .findViewById(R.id.tv_problem_describe);
            holder.usernameText = (TextView) convertView
                    .findViewById(R.id.tv_username);
            holder.goTimeText = (TextView) convertView.findViewById(R.id.tv_go_time);
            holder.cancelButton = (TextView) convertView
                    .findViewById(R.id.tv_cancle_order);
            holder.scoreText = (TextView) convertView.findViewById(R.id.tv_my_score);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_image);
            holder.totalMoneyText = (TextView) convertView
                    .findViewById(R.id.tv_total_money);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            convertView.setTag(holder);
        }

        // Appending "" makes text of any value; a null prints as "null".
        holder.orderIdText.setText(orders.getItem(position).getOrderCode()
                + "");
        holder.orderStateText
                .setText(orders.getItem(position).getOrderState());
        holder.descriptionText.setText(orders.getItem(position).getDescription());
        holder.usernameText.setText(orders.getItem(position).getContact());
        holder.goTimeText.setText(orders.getItem(position)
                .getReservationTime());
        holder.totalMoneyText.setText(orders.getItem(position).getPrice() + "");

        // Putting the constant first in equals means a null flag counts as not evaluated instead
        // of throwing. For example, flag "1" with an all-score of 5 shows 已评价5分.
        if("1".equals(orders.getItem(position).getIsAppraise())){
            holder.scoreText.setText("已评价" + orders.getItem(position).getAllScore() + "分");
        }
        else{
            holder.scoreText.setText("未评价");
        }

        // 设置组图
        String img1 =orders.getItem(position).getImageOne();
        // The slots fill in reverse order: image3 gets the first image, image2 the second and
        // image1 the third. Each later image needs all earlier ones to be present.
        if (img1 != null && !StringUtils.isBlank(img1)) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // 显示在控件上
            ImageLoader.getInstance().displayImage(img1, holder.image3);
            String img2 = orders.getItem(position).getImageTwo();
            if (img2 != null && !StringUtils.isBlank(img2)) {
                holder.image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(img2, holder.image2);
                String img3 = orders.getItem(position).getImageThree();
                if (img3 != null && !StringUtils.isBlank(img3)) {
                    holder.image1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(img3, holder.image1);
                } else {
                    holder.image1.setVisibility(View.GONE);
                }
            } else {
                holder.image2.setVisibility(View.GONE);
                holder.image1.setVisibility(View.GONE);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }


        // A null state shows the button gray and not clickable, like the states that can't be
        // cancelled.
        if (orders.getItem(position).getOrderState() != null) {
            // A switch on a null String throws NullPointerException, which is why the null case is
            // handled outside it.
            switch (orders.getItem(position).getOrderState()) {
                case "未派单":
                case "未分配":
                case "待修中":
                    // setOnClickListener also makes the view clickable again, undoing a
                    // setClickable(false) left on this reused row by an earlier gray binding. The
                    // tag gives onClick the row's position.
                    holder.cancelButton.setBackgroundResource(R.drawable.round_cancle_order);
                    holder.cancelButton.setOnClickListener(this);
                    holder.cancelButton.setTag(Integer.valueOf(position));
                    break;
                default:
                    // A listener from an earlier binding may still be attached to a reused button,
                    // but with clickable false taps no longer trigger it.
                    holder.cancelButton.setBackgroundResource(R.drawable.round_cancle_order_gray);
                    holder.cancelButton.setClickable(false);
                    break;
            }
        } else {
            holder.cancelButton.setBackgroundResource(R.drawable.round_cancle_order_gray);
            holder.cancelButton.setClickable(false);
        }
        return convertView;
    }

    /**
     * Cached child views of one order row, stored as the row view's tag.
     */
    static class OrderHolder {
        TextView orderIdText;// 工单号
        TextView orderStateText;// 状态
        TextView descriptionText;// 问题描述
        TextView usernameText;// 预约人
        TextView goTimeText;// 上门时间
        TextView cancelButton;// 取消按钮
        TextView extraText;
        TextView totalMoneyText;// 总金额
        TextView scoreText;// 评分
        ImageView image1;
        ImageView image2;
        ImageView image3;
        LinearLayout imageContainer;//显示报修图片的地方
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is routed here; the tag set in getView identifies the row.
        switch (v.getId()) {
            case R.id.tv_cancle_order:
                showCancelReasonPicker(v);
                break;
            default:
                break;
        }

    }

    /**
     * Reads the order position from the anchor's tag. A new reason list is built for every popup,
     * so ticks never carry over between openings.
     */
    public void showCancelReasonPicker(View anchorView) {
        final int position = (Integer) anchorView.getTag();

        View view = View.inflate(context, R.layout.item_spinner, null);
        final PopupWindow pop = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // 设置弹出窗体显示时的动画，从底部向上弹出
        pop.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        pop.setBackgroundDrawable(dw);
        // Touches on the popup's own root are swallowed without closing it; from inside the popup,
        // closing is left to the two buttons.
        view.setOnTouchListener(new PopupConsumeTouchListener(this));
        ListView listView = (ListView) view.findViewById(R.id.listView);
        String[] stringArray = context.getResources().getStringArray(R.array.ctype);
        // Each reason starts unticked. For example, three strings in ctype give three
        // NamedFlagBean rows with none enabled, so confirming at once shows the tick-a-reason
        // toast.
        final BeanList<NamedFlagBean> reasons = new BeanList<NamedFlagBean>();
        for (int i = 0; i < stringArray.length; i++) {
            NamedFlagBean item = new NamedFlagBean();
            item.setName(stringArray[i]);
            item.setEnabled(false);

            reasons.addItem(item);
        }

        listView.setAdapter(new CancelReasonAdapter(context, reasons));
        listView.setDividerHeight(0);
        view.findViewById(R.id.cancle).setOnClickListener(
                new DismissClickListener(this, pop));
        view.findViewById(R.id.confirm).setOnClickListener(
                new ConfirmCancelClickListener(this, reasons, position, pop));

        // Centred in the anchor's window, unlike the score picker's bottom placement.
        pop.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * reason is the already encoded name from ConfirmCancelClickListener. position selects the
     * order whose house id and order code go into the request.
     */
    public void cancelOrder(String reason, final int position) {
        // A null or empty reason gets the same hint as an empty selection, and no request is made.
        if (reason == null || reason.equals("")) {
            CustomToast.showText("请勾选取消原因");
            return;
        }
        RenvaRenApi.cancelRepairOrder(context,
                new CancelOrderCallback(this, position), reason,
                orders.getItem(position).getHouseId(),
                orders.getItem(position).getOrderCode());
        // This refresh runs as soon as cancelRepairOrder returns. The order's state itself changes
        // only in CancelOrderCallback, which refreshes the list again.
        notifyDataSetChanged();
    }

    /**
     * Row adapter for the reason popup. Each row shows a reason name and a check icon; tapping the
     * icon toggles that reason and keeps at most one reason ticked.
     */
    public class CancelReasonAdapter extends BaseListAdapter implements
            View.OnClickListener {
        /**
         * This is the same list that ConfirmCancelClickListener scans, so the ticks made here
         * decide which reason is sent.
         */
        BeanList<NamedFlagBean> cancelReasons;
        Context ctx;

        public CancelReasonAdapter(Context context, BeanList data) {
            super(context, data);
            this.cancelReasons = data;
            ctx = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_check_reason, null);
            }

            // Lookups run once per inflated view; a reused view brings its ReasonHolder in its
            // tag.
            ReasonHolder holder = (ReasonHolder) convertView.getTag();
            if (holder == null) {
                holder = new ReasonHolder();

                holder.reasonText = (TextView) convertView.findViewById(R.id.reason);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
                convertView.setTag(holder);
            }

            holder.reasonText.setText(cancelReasons.getItem(position).getName());

            // The icon is redrawn from the flag on every bind, so reused rows always show the
            // current tick.
            if (cancelReasons.getItem(position).isEnabled() == true) {
                holder.checkIcon.setBackgroundResource(R.drawable.check_bg);
            } else {
                holder.checkIcon.setBackgroundResource(R.drawable.not_check);
            }
            holder.checkIcon.setOnClickListener(this);
            holder.checkIcon.setTag(Integer.valueOf(position));
            return convertView;
        }

        class ReasonHolder {
            TextView reasonText;
            ImageView checkIcon;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_check:
                    int position = (Integer) v.getTag();
                    // Tapping a ticked reason unticks it and leaves none ticked. Tapping any other
                    // reason clears all flags first, so ticking row 2 while row 0 is ticked leaves
                    // only row 2 enabled.
                    if (cancelReasons.getItem(position).isEnabled() == true) {
                        cancelReasons.getItem(position).setEnabled(false);
                        v.setBackgroundResource(R.drawable.not_check);
                    } else {
                        for (int i = 0; i < cancelReasons.size(); i++) {
                            cancelReasons.getItem(i).setEnabled(false);
                        }
                        cancelReasons.getItem(position).setEnabled(true);
                        // The tapped icon is updated at once; notifyDataSetChanged then rebinds
                        // the other rows so a previously ticked icon turns unchecked.
                        v.setBackgroundResource(R.drawable.check_bg);
                    }

                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
