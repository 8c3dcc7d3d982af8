/*
 * Static screen about points: inflates the ui_about_score layout and sets the title 关于积分 (about
 * points).
 */
package com.renvaren.ui.activity;

import android.os.Bundle;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;

public class UiAboutScore extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_about_score);
        setTitle("关于积分");
    }
}
