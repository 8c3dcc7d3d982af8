// Stand-in for Umeng share's UMWXHandler (not served by any registry): the WeChat platform handler (friends, or Moments once set to circle); it connects to nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public void setToCircle(boolean toCircle) {
	}
}
