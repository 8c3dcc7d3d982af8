package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;

/**
 * 商品详情界面
 */
public class UiShopDetailActivity extends BaseActivity implements View.OnClickListener {

    final UMSocialService shareService = a_2.a("");
    private Button gotoButton;
    private Button openButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ui_shop_detail);

        initTitle();
        initButtons();
        initExtras();
        configureShare();
    }

    private void initTitle() {
        setTitle("");
        setBackText(R.string.back);
        setRightText(getString(R.string.share));
        setBackVisible(true);
        setRightVisible(true);
        setRightClickListener(new ShareRightListener(this));
    }

    private void initButtons() {
        gotoButton = (Button) findViewById(R.id.btn_goto);
        openButton = (Button) findViewById(R.id.btn_open);

        gotoButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    private void initExtras() {

    }

    private void configureShare() {

    	String appId = "";
    	String appSecret = "";
    	
        com.umeng.socialize.weixin.a.a wxHandler = new com.umeng.socialize.weixin.a.a(this, appId, appSecret);
        wxHandler.i();

        com.umeng.socialize.weixin.a.a wxCircleHandler = new com.umeng.socialize.weixin.a.a(this, appId, appSecret);
        wxCircleHandler.d(true);
        wxCircleHandler.i();

        String appId_qq = "";
        String appKey_qq = "";
        com.umeng.socialize.sso.n qqSsoHandler = new com.umeng.socialize.sso.n(this, appId_qq, appKey_qq);
        qqSsoHandler.i();

        new com.umeng.socialize.sso.k().i();

        shareService.c().b(new SHARE_MEDIA[] { SHARE_MEDIA.QZONE });
        shareService.c().b(new SHARE_MEDIA[] { SHARE_MEDIA.TENCENT });
        shareService.c().c(SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ);
    }

    final void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_goto:
            finish();
            break;
        case R.id.btn_open:
            startActivity(new Intent(this, UiOpenShopActivity.class));
            break;

        default:
            break;
        }
    }
}
