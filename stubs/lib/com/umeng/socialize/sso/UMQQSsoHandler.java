// Stand-in for Umeng share's UMQQSsoHandler (not served by any registry): the QQ platform handler; it connects to nothing.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}
}
