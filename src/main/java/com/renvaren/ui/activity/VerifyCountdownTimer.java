/*
 * Countdown for the verification code button on the password recovery screen. Each tick writes the
 * remaining whole seconds into the button text. On finish, codeButtonReady is set and the button
 * is enabled again only if phoneFilled is also true.
 */
package com.renvaren.ui.activity;

import android.os.CountDownTimer;

import cn.com.firstcare.ihome.R;

/**
 * 找回密码验证码倒计时
 */
class VerifyCountdownTimer extends CountDownTimer {
    final UiForgetPasswordActivity activity;

    VerifyCountdownTimer(UiForgetPasswordActivity activity, long timeMillis, long interval) {
        super(timeMillis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5900 ms left is shown as 5.
        String text = activity.getString(R.string.hint_get_verify, "" + millisUntilFinished / 1000);
        activity.sendCodeButton.setText(text);
    }

    @Override
    public void onFinish() {
        activity.codeButtonReady = true;
        activity.sendCodeButton.setText(R.string.send_again);
        activity.sendCodeButton.setEnabled(activity.phoneFilled & activity.codeButtonReady);
    }
}
