/*
 * Form for a new delivery address. Name, mobile and detailed address are read trimmed and checked
 * in that order, and the first failure shows a toast and stops. Only when all three pass is
 * addOrderContactInfo called, with SaveAddressCallback handling the reply. The checkbox state is
 * never read here.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.http.RenvaRenApi;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;

public class UiReceiveWriteAddress extends BaseActivity implements View.OnClickListener {

    /**
     * 设置为默认地址
     */
    private CheckBox defaultCheckBox;
    /**
     * 是否默认地址
     */
    private boolean isDefault;
    /**
     * 收货 姓名
     */
    private EditText nameEditText;
    /**
     * 手机号
     */
    private EditText phoneEditText;
    /**
     * 详细地址
     */
    private EditText addressEditText;
    /**
     * 保存按钮
     */
    private Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_receive_write_address);
        Intent intent = getIntent();
        // Defaults to false; UiReceiveAddress passes true, so the checkbox is hidden when this
        // screen is opened from there.
        isDefault = intent.getBooleanExtra("isDefault", false);
        nameEditText = (EditText) findViewById(R.id.tv_recepop_name);
        phoneEditText = (EditText) findViewById(R.id.tv_connect_phone);
        addressEditText = (EditText) findViewById(R.id.tv_detail_adress);
        defaultCheckBox = (CheckBox) findViewById(R.id.checkbox);
        if (isDefault) {
            defaultCheckBox.setVisibility(View.GONE);
        }
        setBackVisible(true);
        setBackText("返回");
        setTitle("新建收货地址");
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.save_button:
            saveAddress();
            break;
        default:
            break;
        }
    }

    private void saveAddress() {
        String name = nameEditText.getText().toString().trim();
        if (name.equals("")) {
            CustomToast.showText("请输入收货人姓名");
            return;
        }
        String mobile = phoneEditText.getText().toString().trim();
        // Checked after trimming; CommonUtils.isPhoneNumber decides which formats pass.
        if (!CommonUtils.isPhoneNumber(mobile)) {
            CustomToast.showText("手机号不正确");
            return;
        }
        String address = addressEditText.getText().toString().trim();
        if (address.equals("")) {
            CustomToast.showText("请输入详细地址");
            return;
        }
        // Arguments are sent in the order name, address, mobile, which differs from the order of
        // the fields on screen.
        RenvaRenApi.addOrderContactInfo(this, new SaveAddressCallback(this), name, address, mobile);
    }
}
