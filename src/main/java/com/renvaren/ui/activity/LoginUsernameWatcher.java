/*
 * Tracks whether the login username box holds non-blank text; together with the password flag kept
 * by LoginPasswordWatcher it decides whether the login button is enabled.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 登录用户名输入监听：用户名和密码都填写后才能登录
 */
class LoginUsernameWatcher implements TextWatcher {
    final UiLoginActivity activity;

    LoginUsernameWatcher(UiLoginActivity activity) {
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
        activity.usernameFilled = editable.toString().trim().length() > 0;
        // The non-short-circuit & on two booleans gives the same result as &&. For example, a
        // typed username with an empty password leaves the button disabled.
        activity.loginButton.setEnabled(activity.usernameFilled & activity.passwordFilled);
    }
}
