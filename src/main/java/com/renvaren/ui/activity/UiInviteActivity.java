/*
 * Lets the user share an invite through SMS, WeChat, WeChat Moments, Sina Weibo or QQ with the
 * Umeng social SDK. setupShareContent gives the single UMSocialService field a default text and
 * image and registers the platform handlers. Each click posts through that service with one shared
 * InviteShareListener. WeChat, Moments and QQ clicks first swap in their own content object, while
 * SMS and Sina post whatever media the service holds at that moment.
 */
package com.renvaren.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.firstcare.ihome.R;

import com.renvaren.common.BaseActivity;
import com.renvaren.common.BaseApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class UiInviteActivity extends BaseActivity implements View.OnClickListener {

	
	final UMSocialService shareService = UMServiceFactory.getUMSocialService(""); 
	/**
	 * Built from a string resource when the activity is constructed, so it is ready before
	 * onCreate.
	 */
	String shareContent = BaseApplication.getAppResources().getString(R.string.hint_invite)+"";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_invite);
		setTitle(R.string.title_invite);
		setBackText("");
		setBackVisible(true);
		initShareButtons();
		setupShareContent();
	}

	private void setupShareContent() {
		shareService.setShareContent(shareContent);
		UMImage image = new UMImage(this,R.drawable.share_image);
		// SMS and Sina send this default image until a WeChat, Moments or QQ click replaces the
		// service's media.
		shareService.setShareMedia(image);
		
		UMWXHandler wxHandler = new UMWXHandler(
				this,
				"","");
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(
				this,
				"", 
				"");
		// setToCircle marks this second handler for Moments, separate from the plain WeChat
		// handler above.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this,"","");
		qqSsoHandler.addToSocialSDK();
		com.umeng.socialize.sso.SinaSsoHandler sinaSsoHandler = new com.umeng.socialize.sso.SinaSsoHandler();
		sinaSsoHandler.addToSocialSDK();
	}

	private void initShareButtons() {
		findViewById(R.id.share_sms).setOnClickListener(this);
		findViewById(R.id.share_wx).setOnClickListener(this);
		findViewById(R.id.share_wx_friend).setOnClickListener(this);
		findViewById(R.id.share_xinlang).setOnClickListener(this);
		findViewById(R.id.share_qq).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_sms:
				shareService.postShare(this,SHARE_MEDIA.SMS,shareListener);
				break;
			case R.id.share_wx:
				WeiXinShareContent wxContent = new WeiXinShareContent();
				wxContent.setShareContent(shareContent);
				wxContent.setTitle("");
				wxContent.setTargetUrl("");
				wxContent.setShareImage(new UMImage(this,R.drawable.share_image));
				// setShareMedia replaces the service's media, so a later SMS or Sina share sends
				// this WeChat content object instead of the default image.
				shareService.setShareMedia(wxContent);
				shareService.postShare(this,SHARE_MEDIA.WEIXIN,shareListener);
				break;
			case R.id.share_wx_friend:
				CircleShareContent circleMedia=new CircleShareContent();
				circleMedia.setShareContent(shareContent);
				circleMedia.setTitle("");
				circleMedia.setShareImage(new UMImage(this,R.drawable.share_image));
				circleMedia.setTargetUrl("");
				shareService.setShareMedia(circleMedia);
				shareService.postShare(this,SHARE_MEDIA.WEIXIN_CIRCLE,shareListener);
				break;
			case R.id.share_xinlang:
				shareService.postShare(this,SHARE_MEDIA.SINA,shareListener);
				break;
			case R.id.share_qq:
				QQShareContent qqShareContent = new QQShareContent();
				qqShareContent.setTitle("");
				qqShareContent.setShareImage(new UMImage(this,R.drawable.share_image));
				qqShareContent.setTargetUrl("");
				qqShareContent.setShareContent(shareContent);
				
				shareService.setShareMedia(qqShareContent);
				shareService.postShare(this,SHARE_MEDIA.QQ,shareListener);
				break;
		}
		
	}
	
	/**
	 * Set during construction, so the listener exists before any click handler runs.
	 */
	private SocializeListeners.SnsPostListener shareListener = new InviteShareListener(this);

}
