/*
 * Shows the bill detail screen: inflates its layout, then sets the header with a back button and
 * the title 账单详情 (bill details).
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

public class UiAccountActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_account);

        initHeader();
        initContent();
        initActions();
    }

    private void initHeader() {
        setBackVisible(true);
        setTitle("账单详情");
    }

    private void initContent() {

    }

    private void initActions() {

    }
}
