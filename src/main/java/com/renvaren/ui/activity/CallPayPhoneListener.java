/*
 * Places a call to the pay phone number of the community currently selected in the app
 * preferences, then closes the dialog that offered it; nothing happens when the listener was built
 * with a null dialog.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvaren.common.AppPreferences;

/**
 * 拨打支付电话的listener
 *
 */
 final class CallPayPhoneListener implements View.OnClickListener {

    /**
     * 拨打电话的窗口
     */
     final Dialog dialog;

    /**
     * 上下文
     */
    final Context context;

    /**
     * 构造方法
     *
     * @param dialog
     * @param context
     */
     CallPayPhoneListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        if (dialog != null) {
            String phone = AppPreferences.getInstance()
                    .getSelectedCommunity().getPayPhone();
            // ACTION_CALL dials at once without showing the dialer first and needs the CALL_PHONE
            // permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + phone));
            context.startActivity(intent);
            dialog.dismiss();
        }
    }
}
