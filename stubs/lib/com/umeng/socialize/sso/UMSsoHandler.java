// Stand-in for Umeng share's UMSsoHandler (not served by any registry): a share platform's handler; adding it to the SDK connects to nothing.
package com.umeng.socialize.sso;

public abstract class UMSsoHandler {

	public void addToSocialSDK() {
	}
}
