/*
 * First step of registration: the user enters a phone number, requests a code, types it and
 * accepts the terms before Next works. Two text watchers keep phoneValid and codeValid current,
 * and each calls updateNextButton, which requires both flags and the agreement box. Codes are
 * requested through RenvaRenApi.validateRegister with VerifyCodeCallback, and startCountDown runs
 * a RegisterCountdownTimer. Next compares the typed code with sentCode locally and, on a match,
 * hands phone and code to UiFindPasswordActivity in register mode.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.widget.EnableButton;

public class UiRegisterActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_register);
        setTitle(R.string.title_register);
        setBackText(R.string.back);
        setBackVisible(true);
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        findViewById(R.id.terms).setOnClickListener(this);
        findViewById(R.id.privacySecurity).setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.check);
        findViewById(R.id.goLogin).setOnClickListener(this);
        verificationButton = (EnableButton) findViewById(R.id.verificationCode);
        verificationButton.setOnClickListener(this);
        nextButton = (EnableButton) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Both buttons start disabled; the text watchers below enable them as the input becomes
        // valid.
        nextButton.setEnabled(false);
        verificationButton.setEnabledBackground(R.drawable.button_round_yellow_no_bround_enable);
        verificationButton.setEnabled(false);
        phoneEditText = (EditText) findViewById(R.id.username);
        codeEditText = (EditText) findViewById(R.id.code);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checked on the untrimmed text; the verification button follows this result
                // directly.
                if (CommonUtils.isPhoneNumber(editable.toString())) {
                    // 电话正确
                    phoneValid = true;
                    verificationButton.setEnabled(true);
                } else {
                    phoneValid = false;
                    verificationButton.setEnabled(false);
                }
                // Re-evaluated on every change, since phone validity is one of Next's three
                // conditions.
                updateNextButton();
            }
        });
        codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty code counts here; the real comparison with sentCode happens when
                // Next is pressed.
                if (null == editable || editable.toString().equals("")) {
                    codeValid = false;
                } else {
                    // 不判断单位正确与否，以服务端为准
                    codeValid = true;
                }
                updateNextButton();
            }
        });
        agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }

    /**
     * Starts null; the Next branch will not continue while it is null, and then requires the typed
     * code to equal it.
     */
    String sentCode;
    /**
     * 电话是否有效
     */
    boolean phoneValid;
    /**
     * 验证码是否有效
     */
    boolean codeValid;
    /**
     * 能否再发送验证码：发送后为 false，倒计时结束后为 true
     */
    boolean canSendCode = true;

    /**
     * 更新下一步
     */
    final void updateNextButton() {
        // The non-short-circuit & evaluates all three operands every time and gives the same
        // result as &&.
        if (phoneValid & codeValid & agreeCheckBox.isChecked()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    EditText phoneEditText;
    EditText codeEditText;
    /**
     * 协议选择框
     */
    CheckBox agreeCheckBox;
    /**
     * 验证码按钮
     */
    EnableButton verificationButton;
    /**
     * 下一步按钮
     */
    EnableButton nextButton;

    @Override
    public void onClick(View view) {
        // One intent with CLEAR_TOP serves every branch that starts an activity; the verification
        // and login branches ignore it.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        switch (view.getId()) {
        case R.id.verificationCode:
            // 获取验证码
            sendVerificationCode();
            break;
        case R.id.next:
            // 下一步
            String phone = phoneEditText.getText().toString().toString();
            // Checks run in order (phone format, whether a code was received, whether the trimmed
            // input matches it), and the first failure shows its toast.
            if (!CommonUtils.isPhoneNumber(phone)) {
                CustomToast.showText("手机号码格式错误");
            } else if (null == sentCode) {
                CustomToast.showText("请先获取验证码");
            } else if (!codeEditText.getText().toString().trim().equals(sentCode)) {
                CustomToast.showText("手机验证码错误");
            } else {
                // On success, the phone, the received code and isRegister set to true go to
                // UiFindPasswordActivity, and this screen finishes so back does not return to it.
                intent.setClass(this, UiFindPasswordActivity.class);
                intent.putExtra("username", phone);
                intent.putExtra("code", sentCode);
                intent.putExtra("isRegister", true);
                startActivity(intent);
                finish();
            }
            break;
        case R.id.terms:
            intent.setClass(this, UiServiceTermsActivity.class);
            startActivity(intent);
            break;
        case R.id.privacySecurity:
            intent.setClass(this, UiPrivacySecurityActivity.class);
            startActivity(intent);
            break;
        case R.id.goLogin:
            // Returns to the previous screen instead of opening a login screen.
            onBackPressed();
            break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // An empty trimmed phone sends nothing; otherwise VerifyCodeCallback handles the reply.
        String phone = phoneEditText.getText().toString().trim();
        if (phone.equals("")) {
            return;
        }
        RenvaRenApi.validateRegister(UiRegisterActivity.this, new VerifyCodeCallback(this), phone);
    }

    /**
     * 计时器
     */
    final void startCountDown() {
        // Counts down 60000 ms in 1000 ms ticks, which is 60 one-second steps.
        new RegisterCountdownTimer(this, 60000L, 1000L).start();
    }
}
