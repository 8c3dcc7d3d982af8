// Stand-in for the short-named form of Umeng share's UMWXHandler (not served by any registry): the WeChat platform handler; it connects to nothing.
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.weixin.controller.UMWXHandler;

public class a extends UMWXHandler {

	public a(Context context, String appId, String appSecret) {
		super(context, appId, appSecret);
	}
}
