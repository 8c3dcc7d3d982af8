/*
 * Product detail screen. Its title bar offers a share action, and its two buttons either close the
 * screen or open UiOpenShopActivity. onCreate sets up the title, the buttons and the share
 * platforms in that order. The share listener on the right-hand title text receives this activity,
 * and shareService has package access, so helpers in this package can reach the configured
 * service.
 */
package com.renvaren.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * 商品详情界面
 */
public class UiShopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once per activity instance during construction, before onCreate runs, and then
     * configured by configureShare.
     */
    final UMSocialService shareService = UMServiceFactory.getUMSocialService("");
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

    /**
     * Registers the WEIXIN, WEIXIN_CIRCLE, QQ SSO and Sina SSO handlers with the social SDK. It
     * then drops QZONE and TENCENT from the share config and fixes the order in which the
     * remaining platforms are offered.
     */
    private void configureShare() {

    	String appId = "";
    	String appSecret = "";
    	
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        // A second handler with the same credentials is flagged as the circle variant, giving the
        // WEIXIN_CIRCLE entry its own handler.
        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        String appId_qq = "";
        String appKey_qq = "";
        com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this, appId_qq, appKey_qq);
        qqSsoHandler.addToSocialSDK();

        new com.umeng.socialize.sso.SinaSsoHandler().addToSocialSDK();

        shareService.getConfig().removePlatform(new SHARE_MEDIA[] { SHARE_MEDIA.QZONE });
        shareService.getConfig().removePlatform(new SHARE_MEDIA[] { SHARE_MEDIA.TENCENT });
        shareService.getConfig().setPlatformOrder(SHARE_MEDIA.SMS, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ);
    }

    final void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_goto:
            // Finishes this activity and returns to whatever screen started it.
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
