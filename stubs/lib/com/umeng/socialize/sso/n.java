// Stand-in for the short-named form of Umeng share's UMQQSsoHandler (not served by any registry): the QQ platform handler; it connects to nothing.
package com.umeng.socialize.sso;

import android.app.Activity;

public class n extends UMQQSsoHandler {

	public n(Activity activity, String appId, String appKey) {
		super(activity, appId, appKey);
	}
}
