/*
 * Binds repair orders to the rows of an evaluation list and drives two interactions. Each row's
 * evaluate button carries its position as a tag, and onClick opens UiEvaluate through the hosting
 * fragment so that the result returns to that fragment. showScorePicker builds a bottom popup with
 * a wheel of scores from R.array.score. GalleryScrollListener writes the wheel choice into
 * selectedScore, PopupTouchListener closes the popup on a release above the panel, and the confirm
 * button hands selectedScore to onScoreSelected. The adapter is the click listener for both the
 * rows and the popup buttons, so onClick tells them apart by view id.
 */
package com.renvaren.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.lee.wheel.widget.TosGallery;
import com.lee.wheel.widget.WheelView;
import com.renvaren.bean.BeanList;
import com.renvaren.bean.RepairOrderVo;
import com.renvaren.common.BaseListAdapter;
import com.renvaren.ui.activity.UiEvaluate;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdapter extends BaseListAdapter implements
        View.OnClickListener {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    /**
     * The data list as given; rows read their order from it by position.
     */
    BeanList<RepairOrderVo> orders;
    /**
     * Used to start UiEvaluate so that onActivityResult is delivered to this fragment rather than
     * to its activity.
     */
    Fragment fragment;

    public EvaluateAdapter(Context context, BeanList data,
                           Fragment fragment) {
        super(context, data);
        this.orders = data;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has no view to reuse; a reused view already carries
        // its holder as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_estate_evaluate,
                    null);
        }

        EvaluateHolder holder = (EvaluateHolder) convertView.getTag();
        // Child lookups run once per inflated view and are cached in the holder, so later binds
        // only set values.
        if (holder == null) {
            holder = new EvaluateHolder();

            holder.orderIdText = (TextView) convertView
                    .findViewById(R.id.tv_order_id);
            holder.orderStateText = (TextView) convertView
                    .findViewById(R.id.tv_order_state);
            holder.usernameText = (TextView) convertView
                    .findViewById(R.id.tv_username);
            holder.goTimeText = (TextView) convertView.findViewById(R.id.tv_go_time);
            holder.totalMoneyText = (TextView) convertView
                    .findViewById(R.id.tv_total_money);
            holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_image);
            holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            holder.descriptionText = (TextView) convertView
                    .findViewById(R.id.tv_problem_describe);
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.tv_evaluate);
            holder.allView = (LinearLayout)convertView.findViewById(R.id.ll_all_view);
            convertView.setTag(holder);
        }

        holder.allView.setVisibility(View.VISIBLE);
        // Appending "" turns the value into text whatever its type; a null prints as "null".
        holder.orderIdText.setText(orders.getItem(position).getOrderCode()
                + "");
        holder.orderStateText
                .setText(orders.getItem(position).getOrderState());
        holder.descriptionText.setText(orders.getItem(position).getDescription());
        holder.usernameText.setText(orders.getItem(position).getContact());
        holder.goTimeText.setText(orders.getItem(position)
                .getReservationTime());
        holder.totalMoneyText.setText(orders.getItem(position).getPrice() + "");

        // 设置组图
        String img1 = orders.getItem(position).getImageOne();
        // Images fill the slots in reverse order: the first goes to image3, the second to image2
        // and the third to image1. A later image is shown only if every earlier one is present, so
        // an order with images one and three but no image two shows only the first.
        if (img1 != null && !StringUtils.isBlank(img1)) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // 显示在控件上
            ImageLoader.getInstance().displayImage(img1, holder.image3);
            String img2 = orders.getItem(position).getImageTwo();

            // Both else branches hide the unused slots explicitly, because a reused row may still
            // show them from an earlier order.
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
        // The tag is reset on every bind, so a reused button always reports the position of the
        // order it now shows.
        holder.evaluateButton.setOnClickListener(this);
        holder.evaluateButton.setTag(Integer.valueOf(position));
        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    static class EvaluateHolder {
        TextView orderIdText;// 工单号
        TextView orderStateText;// 状态
        TextView usernameText;// 预约人
        TextView goTimeText;// 上门时间
        TextView totalMoneyText;// 总金额
        LinearLayout imageContainer;//显示图片的地方
        ImageView image1;//图片1
        ImageView image2;//图片2
        ImageView image3;//图片3
        TextView descriptionText;// 问题描述
        TextView evaluateButton;// 评价按钮
        LinearLayout allView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluate:
                // The position comes from the tag set in getView. It is sent as a String extra
                // under "position", while "id" carries the order code.
                int position = (Integer) v.getTag();
                Intent intent = new Intent(context, UiEvaluate.class);
                intent.putExtra("position", position + "");
                intent.putExtra("id", orders.getItem(position).getOrderCode());
                // 10083 is the request code the fragment's onActivityResult receives back.
                fragment.startActivityForResult(intent, 10083);
                break;
            case R.id.confirm:
                // Toasts the chosen score, then passes it to onScoreSelected before the popup
                // closes.
                CustomToast.showText(selectedScore);
                this.onScoreSelected(selectedScore);
                // scorePopup stays null until showScorePicker has run at least once.
                if (scorePopup != null)
                    scorePopup.dismiss();
                break;
            case R.id.cancle:
                if (scorePopup != null)
                    scorePopup.dismiss();
                break;
            default:
                break;
        }
    }

    // 默认不做处理，供子类覆盖
    public void onScoreSelected(String result) {

    }

    /**
     * Holds the latest score popup. Each showScorePicker call replaces it, and the buttons and
     * PopupTouchListener dismiss whatever it refers to at that moment.
     */
    PopupWindow scorePopup;

    /**
     * Builds a new popup on every call. anchorView only supplies the window for showAtLocation;
     * the popup itself sits at the bottom centre.
     */
    public void showScorePicker(View anchorView) {
        View view = View.inflate(context, R.layout.item_select_money, null);
        view.findViewById(R.id.confirm).setOnClickListener(this);


        // scores and selectedScore are reset here, so a reopened picker starts at the first score
        // again. Confirming without a fling therefore submits scores.get(0).
        scores = Arrays.asList(context.getResources().getStringArray(R.array.score));
        selectedScore = scores.get(0);

        view.findViewById(R.id.cancle).setOnClickListener(this);
        WheelView wheel = (WheelView) view.findViewById(R.id.my_wheel);
        wheel.setAdapter(new TextWheelAdapter(context, scores));
        wheel.setOnEndFlingListener(scrollListener);

        scorePopup = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        scorePopup.setFocusable(true);

        scorePopup.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        scorePopup.setBackgroundDrawable(dw);
        // Touches anywhere on the popup's root go to PopupTouchListener, which closes the popup
        // when the release falls above the pop_layout panel.
        view.setOnTouchListener(new PopupTouchListener(this, view));

        scorePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shared with GalleryScrollListener, which looks up the wheel's selected index in this list.
     */
    List<String> scores;
    String selectedScore;
    /**
     * A single listener instance serves every popup the adapter builds.
     */
    private TosGallery.OnEndFlingListener scrollListener = new GalleryScrollListener(this);


}
