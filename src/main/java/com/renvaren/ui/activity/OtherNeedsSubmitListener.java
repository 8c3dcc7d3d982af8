/*
 * Submits the other-needs request from its confirmation dialog: it encodes the activity's
 * needsText as UTF-8, sends it with the encoded name and phone through addComplainInfo with an
 * OtherNeedsSubmitCallback, and closes the dialog without waiting for the reply.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CodecUtils;

/**
 * 快速报事确定事件
 *
 */
 class OtherNeedsSubmitListener implements View.OnClickListener {
    /**
     * 父级管理对象
     */
     final UiOtherNeeds otherNeedsActivity;

    /**
     * dialog对象
     */
    final Dialog dialog;

    /**
     * 构造方法
     * @param otherNeedsActivity
     * @param dialog
     */
     OtherNeedsSubmitListener(UiOtherNeeds otherNeedsActivity,Dialog dialog) {
        this.otherNeedsActivity = otherNeedsActivity;
        this.dialog = dialog;
    }

    /**
     * 事件点击
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Nothing is encoded or sent when the dialog is null.
        if(dialog != null){
            otherNeedsActivity.needsText = CodecUtils.encode(otherNeedsActivity.needsText,"utf-8");
            //新增投诉
            RenvaRenApi.addComplainInfo(otherNeedsActivity,new OtherNeedsSubmitCallback(this),otherNeedsActivity.needsText,
                    otherNeedsActivity.encodedName,otherNeedsActivity.phone);
            dialog.dismiss();
        }
    }
}
