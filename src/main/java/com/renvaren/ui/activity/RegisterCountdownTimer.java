/*
 * Drives the resend countdown on the registration screen's verification button and shows the
 * remaining whole seconds on each tick. When time runs out it allows another code, and the button
 * is enabled only if the phone number is valid.
 */
package com.renvaren.ui.activity;

import android.os.CountDownTimer;

import cn.com.firstcare.ihome.R;

class RegisterCountdownTimer extends CountDownTimer {
    final UiRegisterActivity activity;

    RegisterCountdownTimer(UiRegisterActivity activity, long timeMillis, long interval) {
        super(timeMillis, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms remaining shows 4.
        String text = activity.getString(R.string.hint_get_verify, "" + millisUntilFinished / 1000);
        activity.verificationButton.setText(text);
    }

    @Override
    public void onFinish() {
        activity.canSendCode = true;
        activity.verificationButton.setText(R.string.send_again);
        if (activity.phoneValid & activity.canSendCode) {
            activity.verificationButton.setEnabled(true);
        } else {
            activity.verificationButton.setEnabled(false);
        }
    }
}
