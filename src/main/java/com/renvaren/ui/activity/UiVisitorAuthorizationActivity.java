/*
 * Builds a visitor pass as a QR code of the house phone stored for the selected community, and
 * lets the user share it by SMS, WEIXIN or QQ through the Umeng social SDK. The generate button
 * doubles as the state flag: it is disabled only after a QR bitmap is made, and each share branch
 * refuses to run while it is still enabled. All branches share one shareService. configureShare
 * sets the default text and logo, and each share branch replaces the content or media before
 * posting. A user who is not logged in, or has no house phone, is sent to login or home binding
 * instead.
 */
package com.renvaren.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.firstcare.ihome.R;

import com.google.zxing.WriterException;
import com.renvaren.common.AppPreferences;
import com.renvaren.common.BaseActivity;
import com.renvaren.utils.CommonUtils;
import com.renvaren.utils.CustomToast;
import com.renvaren.utils.StringUtils;
import com.renvaren.widget.EnableButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 访客授权
 */
public class UiVisitorAuthorizationActivity extends BaseActivity implements View.OnClickListener {
    ImageView qrImage;
    EnableButton generateButton;
    /**
     * In this class the generate button is disabled only right after this is assigned, so share
     * branches that pass the enabled check have a bitmap to use.
     */
    Bitmap qrBitmap;

    final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * One post listener, holding this activity, is shared by all three share posts.
     */
    private SocializeListeners.SnsPostListener shareListener = new SharePostListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_visitor_authorization_temp);
        setTitle(R.string.title_visitor_authorization);
        setBackText(R.string.back);
        setBackVisible(true);
        initViews();
        configureShare();
    }

    private void configureShare() {
        // Default invite text and launcher logo. Later SMS sharing overwrites both on the same
        // service.
        shareService.setShareContent(getString(R.string.hint_invite)); // 设置友盟分享的文本内容
        // 友盟Logo
        shareService.setShareMedia(new UMImage(this, com.lee.wheel.R.drawable.ic_launcher)); // 设置友盟分享的Logo

        String appId = "";
        String appSecret = "";

        // 微信
        com.umeng.socialize.weixin.controller.UMWXHandler wxHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        wxHandler.addToSocialSDK();

        // 微信朋友圈
        com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // QQ
        com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this, appId, appSecret);
        qqSsoHandler.addToSocialSDK();

        new com.umeng.socialize.sso.SinaSsoHandler().addToSocialSDK();
    }

    private void initViews() {
        qrImage = (ImageView) findViewById(R.id.qrcode);

        generateButton = (EnableButton) findViewById(R.id.generation);
        generateButton.setEnabledBackground(R.drawable.generation_selected);
        generateButton.setDisabledBackground(R.drawable.generation_unselected);
        // Starts enabled, meaning no pass has been generated yet.
        generateButton.setEnabled(true);

        generateButton.setOnClickListener(this);
        findViewById(R.id.share_sms).setOnClickListener(this);
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.generation:
            if (!AppPreferences.getInstance().isLoggedIn()) {
                startLogin();
                return;
            }

            // The phone is looked up by the selected community's id. A blank result means no house
            // is bound for it, so binding is requested instead.
            String housePhone = AppPreferences.getInstance().getHousePhone(
                    AppPreferences.getInstance().getSelectedCommunity().getId());
            if (StringUtils.isBlank(housePhone)) {
                requestBindHome();
                return;
            }

            try {
                // Width and height are the dimen160 size in pixels minus 10. If it resolves to 320
                // px, the code is 310 by 310. getDimensionPixelOffset truncates rather than
                // rounds.
                qrBitmap = CommonUtils.createQrCode(housePhone,
                        getResources().getDimensionPixelOffset(R.dimen.dimen160) - 10,
                        getResources().getDimensionPixelOffset(R.dimen.dimen160) - 10);
                qrImage.setImageBitmap(qrBitmap);
                // Disabling the button here is what unlocks the three share branches, and it
                // blocks a second generation.
                generateButton.setEnabled(false);
                findViewById(R.id.hint).setVisibility(View.VISIBLE);
            } catch (WriterException e) {
                // On failure the button stays enabled and the hint stays hidden, so sharing
                // remains blocked.
                e.printStackTrace();
            }

            break;

        case R.id.share_sms:
            if (generateButton.isEnabled()) {
                CustomToast.showText("请生成通行证");
                return;
            }

            // 短信分享：下载地址
            shareService.setShareContent("http://www.vendor.example/download/download_app.html");
            // 短信分享：手机号码生成的二维码图片；
            shareService.setShareMedia(new UMImage(this, qrBitmap));

            shareService.postShare(UiVisitorAuthorizationActivity.this, SHARE_MEDIA.SMS, shareListener);
            break;

        case R.id.share_wx:
            if (generateButton.isEnabled()) {
                CustomToast.showText("请生成通行证");
                return;
            }

            // WEIXIN and QQ posts wrap text, title, target and the QR image in a platform content
            // object, which is set as the share media.
            WeiXinShareContent wxContent = new WeiXinShareContent();

            wxContent.setShareContent("http://www.vendor.example/download/download_app.html");

            wxContent.setTitle("");
            wxContent.setTargetUrl("http://www.vendor.example/download/download_app.html");
            wxContent.setShareImage(new UMImage(this, qrBitmap));
            shareService.setShareMedia(wxContent);

            shareService.postShare(UiVisitorAuthorizationActivity.this, SHARE_MEDIA.WEIXIN, shareListener);
            break;

        case R.id.share_qq:
            if (generateButton.isEnabled()) {
                CustomToast.showText("请生成通行证");
                return;
            }

            QQShareContent qqContent = new QQShareContent();

            qqContent.setShareContent("http://www.vendor.example/download/download_app.html");

            qqContent.setTitle("");
            qqContent.setShareImage(new UMImage(this, qrBitmap));

            qqContent.setTargetUrl("http://www.vendor.example/download/download_app.html");
            shareService.setShareMedia(qqContent);

            shareService.postShare(UiVisitorAuthorizationActivity.this, SHARE_MEDIA.QQ, shareListener);
            break;
        }
    }
}
