/*
 * Applies the payment choice from the radio group in the payment dialog to the order confirmation
 * screen, setting both the label in payWayView and the payWay code, then dismisses the dialog and
 * clears its reference.
 */
package com.renvaren.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import cn.com.firstcare.ihome.R;

/**
 * 支付类型listener
 *
 */
 class PaymentTypeListener implements View.OnClickListener {

    /**
     * 父Ui界面
     */
    final UiOrderConfirm orderConfirm;

    /**
     * 支付的radio管理
     */
    final RadioGroup paymentGroup;

    /**
     * 构造方法
     *
     * @param uiOrderConfirm
     * @param radioGroup
     */
    PaymentTypeListener(UiOrderConfirm uiOrderConfirm, RadioGroup radioGroup) {
        this.orderConfirm = uiOrderConfirm;
        this.paymentGroup = radioGroup;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // -1 means no button is checked; payWay then becomes empty and the label asks the user to
        // choose.
        if (paymentGroup.getCheckedRadioButtonId() == -1) {
            orderConfirm.payWay = "";
            orderConfirm.payWayView.setText("请选择支付方式");
        } else {
            // 通过RadioButton的ID获取当前选择的按钮
            switch (paymentGroup.getCheckedRadioButtonId()) {
            // radio0 maps to payWay 1 and radio1 to 0; any other checked id leaves both the label
            // and the code unchanged.
            case R.id.radio0:
                orderConfirm.payWayView.setText("连连支付");
                orderConfirm.payWay = "1";
                break;
            case R.id.radio1:
                orderConfirm.payWayView.setText("货到付款");
                orderConfirm.payWay = "0";
                break;
            }
        }
        if (orderConfirm.paymentDialog != null) {
            orderConfirm.paymentDialog.dismiss();
            orderConfirm.paymentDialog = null;
        }

    }
}
