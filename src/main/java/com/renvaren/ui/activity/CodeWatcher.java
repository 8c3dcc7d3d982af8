/*
 * Watches the code field. After each edit it records whether the trimmed text is non-empty, and it
 * enables the next button only when the phone flag is also set.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 找回密码验证码输入监听：手机号和验证码都填写后才能下一步
 */
class CodeWatcher implements TextWatcher {
    final UiForgetPasswordActivity activity;

    CodeWatcher(UiForgetPasswordActivity activity) {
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
        activity.codeFilled = editable.toString().trim().length() > 0;
        // On booleans, & evaluates both sides, and the result equals that of &&.
        activity.nextButton.setEnabled(activity.phoneFilled & activity.codeFilled);
    }
}
