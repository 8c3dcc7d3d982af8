/*
 * Edit screen for the user's nickname. The current value arrives as the intent extra "nickname"
 * and fills the text field. The title bar's right-hand save action hands this activity to
 * SaveNicknameListener. saveNickname sends a non-blank nickname to RenvaRenApi.updateUserInfo with
 * a callback that keeps the new value.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CustomToast;

/**
 * 修改昵称界面
 */
public class UiUpdateNicknameActivity extends BaseActivity {

    EditText nicknameEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_update_nickname);
        setTitle(R.string.title_update_nickname);
        setBackText(R.string.cancel);
        setBackVisible(true);
        setRightText(getString(R.string.save));
        setRightClickListener(new SaveNicknameListener(this));
        setRightVisible(true);
        initViews();
    }

    /**
     * Initial views
     */
    private void initViews() {
        nicknameEdit = (EditText) findViewById(R.id.nickname);

        // A missing extra leaves the field empty rather than null.
        String nickname = getIntent().getStringExtra("nickname") == null ? "" : getIntent().getStringExtra("nickname");
        nicknameEdit.setText(nickname);
    }

    /**
     * Submit the modified nickname
     */
    final void saveNickname() {
        // The input is trimmed first, so input of only spaces counts as empty and nothing is sent.
        String nickname = nicknameEdit.getText().toString().trim();
        if (nickname.equals("")) {
            CustomToast.showText("");
            return;
        } else {
            RenvaRenApi.updateUserInfo(this, new NicknameUpdateCallback(this, nickname), nickname);
        }
    }
}
