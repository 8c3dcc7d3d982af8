/*
 * Shows the service terms screen: it loads the terms layout, sets the title and back text, and
 * shows the back control, with no other behaviour.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

/**
 * 用户服务条款
 */
public class UiServiceTermsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_service_terms);
        setTitle(R.string.title_service_terms);
        setBackText(R.string.back);
        setBackVisible(true);
    }
}
