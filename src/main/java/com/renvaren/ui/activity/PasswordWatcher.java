/*
 * Tracks whether the first password box on UiFindPasswordActivity holds non-blank text. The
 * complete button is enabled only when this flag and the repeat flag kept by PasswordAgainWatcher
 * are both true.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 设置密码输入监听：两次密码都填写后才能完成
 */
class PasswordWatcher implements TextWatcher {
    final UiFindPasswordActivity activity;

    PasswordWatcher(UiFindPasswordActivity activity) {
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
        // The text is trimmed, so spaces alone don't count as filled.
        activity.passwordFilled = editable.toString().trim().length() > 0;
        activity.completeButton.setEnabled(activity.passwordFilled & activity.passwordAgainFilled);
    }
}
