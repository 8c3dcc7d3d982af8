/*
 * Lowers the quantity shown in a text view by one per tap, but not below 1; at 1 or less it leaves
 * the text as it is and shows a toast instead.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renvaren.utils.CustomToast;

/**
 * 数量减少监听事件
 *
 */
 class QuantityDecreaseListener implements View.OnClickListener {

    /**
     * 产品详细对象
     */
     final UiProductDetail productDetail;

    /**
     * 更新数量显示
     */
    final TextView quantityView;

    /**
     * 构造方法
     *
     * @param uiProductDetail
     * @param quantityView
     */
     QuantityDecreaseListener(UiProductDetail uiProductDetail,
                             TextView quantityView) {
        this.productDetail = uiProductDetail;
        this.quantityView = quantityView;
    }

    /**
     * 点击效果
     */
    @Override
    public void onClick(View v) {
        // The text must be a decimal integer or parseInt throws. Example: 2 becomes 1, and a
        // further tap on 1 only shows the toast.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        if (quantity > 1) {
            quantityView.setText("" + (quantity - 1));
        } else {
            CustomToast.showText("购买数量不能为0");
        }
    }
}
