/*
 * Change-password screen with fields for the old password, the new password and its repeat. The
 * confirm button starts disabled. Three text watchers, one per field, receive this activity and
 * can reach the package-access flags and button. On confirm the inputs are trimmed and checked
 * locally before RenvaRenApi.updatePassword gets the old and new values.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CustomToast;

/**
 * 修改密码界面
 */
public class UiUpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    EditText oldPasswordEdit;
    EditText passwordEdit;
    EditText passwordAgainEdit;
    /**
     * Per-field flags; this class itself never reads or writes them.
     */
    boolean oldPasswordFilled;
    boolean newPasswordFilled;
    boolean repeatPasswordFilled;
    Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_update_password);
        setTitle(R.string.title_update_password);
        setBackText(R.string.cancel);
        setBackVisible(true);

        initViews();
    }

    /**
     * Initial views
     */
    private void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.passwordOld);
        passwordEdit = (EditText) findViewById(R.id.password);
        passwordAgainEdit = (EditText) findViewById(R.id.passwordAgain);

        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        // Nothing in this class enables the button again, so enabling depends on code outside it,
        // such as the watchers.
        confirmButton.setEnabled(false);

        oldPasswordEdit.addTextChangedListener(new OldPasswordWatcher(this));

        passwordEdit.addTextChangedListener(new NewPasswordWatcher(this));

        passwordAgainEdit.addTextChangedListener(new RepeatPasswordWatcher(this));
    }

    /**
     * Submit the modified password
     */
    private void submitPassword() {
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String passwordAgain = passwordAgainEdit.getText().toString().trim();

        // The match check runs before the length check. "abc12" and "abc12" pass it, then fail the
        // length check because 5 < 6. A mismatch is reported even when both entries are too short.
        if (!password.equals(passwordAgain)) {
            CustomToast.showText("两次密码不一致");
            return;
        }

        // Length is measured after trimming, so "  abcdef " counts as 6 and passes. The old
        // password is not checked here and may be empty.
        if (password.length() < 6) {
            CustomToast.showText("");
            return;
        }

        RenvaRenApi.updatePassword(this, new PasswordUpdateCallback(this), oldPassword, password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.confirm:
            submitPassword();
            break;

        default:
            break;
        }
    }
}
