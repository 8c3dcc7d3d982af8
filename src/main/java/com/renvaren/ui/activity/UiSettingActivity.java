/*
 * Settings screen. Two switches persist the push and traffic-mode preferences, and rows open the
 * about page, check for updates, show a dialog, or log out. Turning push on or off also enables or
 * disables the Umeng PushAgent. The update check passes RenvaRenApi.downloadHome a callback that
 * holds this activity. promptUpgrade, which has package access, compares a reported version with
 * the installed version name and either shows dialog 3 or builds a confirm dialog. Logging out
 * clears the session and restarts UiMainActivity in a fresh task.
 */
package com.renvaren.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.common.PushDisableCallback;
import com.renvaren.common.PushEnableCallback;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.ActivityUtil;
import com.renvaren.utils.CommonUtils;
import com.umeng.message.PushAgent;

/**
 * 设置
 */
public class UiSettingActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
        setTitle(R.string.title_setting);
        setBackText(R.string.title_my);
        setBackVisible(true);

        initViews();
    }

    Switch pushSwitch;
    Switch flowSwitch;

    private void initViews() {
        pushSwitch = (Switch) findViewById(R.id.switch_push);
        flowSwitch = (Switch) findViewById(R.id.switch_flow);

        // Initial states are set before the listeners are attached, so restoring saved values does
        // not fire onCheckedChanged and re-send a push enable or disable.
        pushSwitch.setChecked(AppPreferences.getInstance().isPushEnabled());
        flowSwitch.setChecked(AppPreferences.getInstance().isTrafficMode());

        pushSwitch.setOnCheckedChangeListener(UiSettingActivity.this);
        flowSwitch.setOnCheckedChangeListener(UiSettingActivity.this);

        findViewById(R.id.aboutLayer).setOnClickListener(UiSettingActivity.this);
        findViewById(R.id.checkLayer).setOnClickListener(UiSettingActivity.this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);

        // Logged-out users see no logout row, so the logout branch only runs with a session
        // present.
        if (!AppPreferences.getInstance().isLoggedIn()) {
            findViewById(R.id.logout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.switch_push:
            // The preference is saved before the PushAgent call, so it follows the switch whatever
            // the enable or disable callback later reports.
            AppPreferences.getInstance().setPushEnabled(isChecked);
            if (isChecked) {

                PushAgent.getInstance(this).enable(new PushEnableCallback());
            } else {
                PushAgent.getInstance(this).disable(new PushDisableCallback());
            }

            break;

        case R.id.switch_flow:
            AppPreferences.getInstance().setTrafficMode(isChecked);
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.aboutLayer:
            Intent intent = new Intent(UiSettingActivity.this, UiAboutUsActivity.class);
            // CLEAR_TOP brings an existing UiAboutUsActivity in this task forward and closes
            // anything above it, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
        case R.id.checkLayer:
            checkUpdate();
            break;
        case R.id.clear:
            showDialog(2);
            break;
        case R.id.logout:
            // The push tag is removed using the login name before clearSession, while the user
            // info is still there. NEW_TASK with CLEAR_TASK then discards the current task's
            // activities, so UiMainActivity starts alone.
            CommonUtils.removePushTag(AppPreferences.getInstance().getUserInfo().getLoginName());
            AppPreferences.getInstance().clearSession();
            intent = new Intent(this, UiMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            break;
        }
    }

    private void checkUpdate() {
        RenvaRenApi.downloadHome(this, new UpdateCheckCallback(this), true);
    }

    /**
     * Version check is exact string equality. A reported "1.2" against an installed "1.2" shows
     * dialog 3, while "1.2.0" against "1.2" counts as new and offers the upgrade.
     */
    void promptUpgrade(final String downloadUrl, final String newVersionCode) {
        String currentVersion = ActivityUtil.getVersionName(this);
        if (newVersionCode.equals(currentVersion)) {
            showDialog(3);
        } else {

            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.item_dialog);

            TextView titleText = (TextView) dialog.findViewById(R.id.title);
            titleText.setText(R.string.hint);

            TextView contentText = (TextView) dialog.findViewById(R.id.content);
            contentText.setText("检测到新版本，是否升级？");

            // The cancel control is the view with id order_detail, relabelled with the cancel
            // string and given a listener that holds the dialog.
            TextView cancelButton = (TextView) dialog.findViewById(R.id.order_detail);
            cancelButton.setText(R.string.cancel);
            cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));

            dialog.findViewById(R.id.confirm).setOnClickListener(
                   new UpgradeConfirmListener(this, dialog, downloadUrl, newVersionCode));
            dialog.show();
        }
    }
}
