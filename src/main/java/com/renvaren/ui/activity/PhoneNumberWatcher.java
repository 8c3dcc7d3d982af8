/*
 * Checks the phone box on UiForgetPasswordActivity with CommonUtils.isPhoneNumber and feeds the
 * result into two buttons. Sending a code also needs codeButtonReady; the next button also needs
 * codeFilled.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvaren.utils.CommonUtils;

/**
 * 找回密码手机号输入监听：号码正确时才能获取验证码
 */
class PhoneNumberWatcher implements TextWatcher {
    final UiForgetPasswordActivity activity;

    PhoneNumberWatcher(UiForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.phoneFilled = CommonUtils.isPhoneNumber(editable.toString().trim());
        // 倒计时中不能再次获取验证码
        activity.sendCodeButton.setEnabled(activity.phoneFilled & activity.codeButtonReady);
        // Both buttons are recomputed on every edit, so an invalid number disables next even after
        // a code was entered.
        activity.nextButton.setEnabled(activity.phoneFilled & activity.codeFilled);
    }
}
