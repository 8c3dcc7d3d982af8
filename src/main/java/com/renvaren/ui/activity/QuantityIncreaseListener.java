/*
 * Raises the quantity shown in a text view by one per tap, with no upper limit, keeping the count
 * only in the view's text.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

/**
 * 数量监听事件处理
 *
 */
 class QuantityIncreaseListener implements View.OnClickListener {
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
     QuantityIncreaseListener(UiProductDetail uiProductDetail,
                             TextView quantityView) {
        this.productDetail = uiProductDetail;
        this.quantityView = quantityView;
    }

    /**
     * 点击事件进行事件处理
     */
    @Override
    public void onClick(View v) {
        // parseInt needs a decimal integer in the view; at Integer.MAX_VALUE the sum wraps to a
        // negative number.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        quantityView.setText("" + (quantity + 1));

    }
}
