/*
 * Confirms an app upgrade. It closes the dialog, then downloads the APK into the app_dir folder if
 * external storage is mounted, or otherwise toasts that no SD card was found.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.view.View;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CustomToast;

class UpgradeConfirmListener implements View.OnClickListener {

    final BaseActivity activity;
    final Dialog dialog;
    final String apkUrl;
    final String version;

    UpgradeConfirmListener(final BaseActivity activity, final Dialog dialog, final String apkUrl, final String version) {
        this.activity = activity;
        this.dialog = dialog;
        this.apkUrl = apkUrl;
        this.version = version;

    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes on both paths.
        dialog.dismiss();
        if (ActivityUtil.isSdCardMounted()) {
            // The file name is built from the version, so version 2.1 becomes ihome2.1.apk; the
            // app_name string is passed as the last argument.
            ActivityUtil.downloadApk(activity, apkUrl, activity.getString(R.string.app_dir), String.format("ihome%s.apk", version), activity.getString(R.string.app_name));
        } else {
            CustomToast.showText("没有检测到sd卡，无法升级");
        }
    }
}
