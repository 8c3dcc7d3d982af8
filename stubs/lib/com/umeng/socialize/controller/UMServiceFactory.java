// Stand-in for Umeng share's UMServiceFactory (not served by any registry): gives a share service that shares nothing.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
