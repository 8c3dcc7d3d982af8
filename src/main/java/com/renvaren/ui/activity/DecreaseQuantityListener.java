/*
 * Lowers the quantity in the count view by one and never goes below 1; at 1 a toast is shown
 * instead. For example, 3 becomes 2, while 1 stays 1.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.renvaren.utils.CustomToast;

class DecreaseQuantityListener implements View.OnClickListener {
    final UiProductDetail detail;
    final TextView countView;

    DecreaseQuantityListener(UiProductDetail detail, TextView countView) {
        this.detail = detail;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        // Count text that is not numeric makes parseInt throw NumberFormatException.
        int count = Integer.parseInt(countView.getText().toString());
        if (count > 1) {
            count--;
            countView.setText("" + count);
        } else {
            CustomToast.showText("购买数量不能为0");
        }
    }
}
