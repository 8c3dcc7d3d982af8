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

/**
 * List adapter for repair orders awaiting evaluation. It also hosts a score picker popup whose
 * confirm and cancel buttons route through the same onClick.
 */
public class EvaluateAdapter extends BaseListAdapter implements
        View.OnClickListener {
    /**
     * The pattern uses hh, a 12-hour clock with no AM/PM marker, so 14:30 would format as 02:30.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    BeanList<RepairOrderVo> orders;
    Fragment fragment;

    public EvaluateAdapter(Context context, BeanList data,
                           Fragment fragment) {
        super(context, data);
        this.orders = data;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_estate_evaluate,
                    null);
        }

        EvaluateHolder eh = (EvaluateHolder) convertView.getTag();
        if (eh == null) {
            eh = new EvaluateHolder();

            eh.orderIdText = (TextView) convertView
                    .findViewById(R.id.tv_order_id);
            eh.orderStateText = (TextView) convertView
                    .findViewById(R.id.tv_order_state);
            eh.usernameText = (TextView) convertView
                    .findViewById(R.id.tv_username);
            eh.goTimeText = (TextView) convertView.findViewById(R.id.tv_go_time);
            eh.totalMoneyText = (TextView) convertView
                    .findViewById(R.id.tv_total_money);
            eh.imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_image);
            eh.image1 = (ImageView) convertView.findViewById(R.id.image1);
            eh.image2 = (ImageView) convertView.findViewById(R.id.image2);
            eh.image3 = (ImageView) convertView.findViewById(R.id.image3);
            eh.descriptionText = (TextView) convertView
                    .findViewById(R.id.tv_problem_describe);
            eh.evaluateButton = (TextView) convertView.findViewById(R.id.tv_evaluate);
            eh.allView = (LinearLayout)convertView.findViewById(R.id.ll_all_view);
            convertView.setTag(eh);
        }

        // The root container is forced visible on every bind, so a row hidden elsewhere shows
        // again when it is reused.
        eh.allView.setVisibility(View.VISIBLE);
        eh.orderIdText.setText(orders.getItem(position).getOrderCode()
                + "");
        eh.orderStateText
                .setText(orders.getItem(position).getOrderState());
        eh.descriptionText.setText(orders.getItem(position).getDescription());
        eh.usernameText.setText(orders.getItem(position).getContact());
        eh.goTimeText.setText(orders.getItem(position)
                .getReservationTime());
        eh.totalMoneyText.setText(orders.getItem(position).getPrice() + "");

        // 设置组图
        String img1 = orders.getItem(position).getImageOne();
        // The images fill right to left: the first image goes to image3, the second to image2 and
        // the third to image1. Each later image is checked only when the one before it exists.
        if (img1 != null && !StringUtils.isBlank(img1)) {
            // image3 is never hidden here, so it relies on the container's visibility alone.
            eh.imageContainer.setVisibility(View.VISIBLE);
            // 显示在控件上
            ImageLoader.getInstance().displayImage(img1, eh.image3);
            String img2 = orders.getItem(position).getImageTwo();

            if (img2 != null && !StringUtils.isBlank(img2)) {
                // Visibility is set on every path, so a recycled row does not keep a thumbnail
                // from an order with more images.
                eh.image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(img2, eh.image2);
                String img3 = orders.getItem(position).getImageThree();
                if (img3 != null && !StringUtils.isBlank(img3)) {
                    eh.image1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(img3, eh.image1);
                } else {
                    eh.image1.setVisibility(View.GONE);
                }

            } else {
                eh.image2.setVisibility(View.GONE);
                eh.image1.setVisibility(View.GONE);
            }

        } else {
            eh.imageContainer.setVisibility(View.GONE);
        }
        eh.evaluateButton.setOnClickListener(this);
        // The row position rides on the button tag, so the single shared listener can tell which
        // order was tapped.
        eh.evaluateButton.setTag(Integer.valueOf(position));
        return convertView;
    }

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
                // The position is sent as a string extra, while the order code is sent as it is.
                // The result comes back through the fragment with request code 10083.
                int position = (Integer) v.getTag();
                Intent intent = new Intent(context, UiEvaluate.class);
                intent.putExtra("position", position + "");
                intent.putExtra("id", orders.getItem(position).getOrderCode());
                fragment.startActivityForResult(intent, 10083);
                break;
            case R.id.confirm:
                // Toasts the current score, then passes it to onScoreSelected. The popup is
                // dismissed only if it was ever created.
                CustomToast.showText(selectedScore);
                this.onScoreSelected(selectedScore);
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

    PopupWindow scorePopup;

    /**
     * Builds a fresh popup on each call and replaces scorePopup. The default selection is the
     * first entry of the score array, so that array must not be empty.
     */
    public void showScorePicker(View anchorView) {
        View view = View.inflate(context, R.layout.item_select_money, null);
        view.findViewById(R.id.confirm).setOnClickListener(this);


        scores = Arrays.asList(context.getResources().getStringArray(R.array.score));
        selectedScore = scores.get(0);

        view.findViewById(R.id.cancle).setOnClickListener(this);
        WheelView p1 = (WheelView) view.findViewById(R.id.my_wheel);
        p1.a(new TextWheelAdapter(context, scores));
        p1.a(scrollListener);

        scorePopup = new PopupWindow(view, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        scorePopup.setFocusable(true);

        scorePopup.setAnimationStyle(R.style.AnimBottom);
        // A semi-transparent black background is set, which a PopupWindow needs before it will
        // dismiss on outside touches and the back key.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        scorePopup.setBackgroundDrawable(dw);
        view.setOnTouchListener(new PopupTouchListener(this, view));

        scorePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    List<String> scores;
    String selectedScore;
    /**
     * Keeps selectedScore in step with the wheel as it scrolls.
     */
    private TosGallery.b scrollListener = new GalleryScrollListener(this);


}
