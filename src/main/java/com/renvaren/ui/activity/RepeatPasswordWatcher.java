/*
 * Tracks whether the repeat-password box on UiUpdatePasswordActivity holds non-blank text. The
 * confirm button is enabled only when the old, new and repeat flags, each kept by its own watcher,
 * are all true.
 */
package com.renvaren.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 确认密码输入监听：三项都填写后才能确认
 */
class RepeatPasswordWatcher implements TextWatcher {
    final UiUpdatePasswordActivity activity;

    RepeatPasswordWatcher(UiUpdatePasswordActivity activity) {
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
        activity.repeatPasswordFilled = editable.toString().trim().length() > 0;
        activity.confirmButton.setEnabled(activity.oldPasswordFilled & activity.newPasswordFilled
                & activity.repeatPasswordFilled);
    }
}
