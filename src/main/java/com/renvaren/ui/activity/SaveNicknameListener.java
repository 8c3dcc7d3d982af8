/*
 * Header save-button handler on UiUpdateNicknameActivity that calls saveNickname and nothing else.
 */
package com.renvaren.ui.activity;

import android.view.View;

/**
 * 标题栏“保存”按钮：提交修改后的昵称
 */
class SaveNicknameListener implements View.OnClickListener {
    final UiUpdateNicknameActivity activity;

    SaveNicknameListener(UiUpdateNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNickname();
    }
}
