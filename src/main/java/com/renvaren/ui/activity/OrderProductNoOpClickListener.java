/*
 * Click handler for the order products screen whose onClick does nothing, so a view given it
 * reacts to taps with no action.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 订单商品详细信息的空的响应函数
 *
 */
 class OrderProductNoOpClickListener  implements View.OnClickListener {

    /**
     * 订单商品详细信息对象
     */
     final UiOrderProductActivity orderProductActivity;

    /**
     * 订单商品详细信息对象
     *
     * @param activity
     */
     OrderProductNoOpClickListener(UiOrderProductActivity activity) {
        this.orderProductActivity = activity;
    }

    /**
     * 点击事件的按钮
     */
    @Override
    public void onClick(View v) {
        //什么事都不做
    }

}
