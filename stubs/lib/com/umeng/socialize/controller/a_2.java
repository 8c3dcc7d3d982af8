// Stand-in for the short-named form of Umeng share's UMServiceFactory (not served by any registry): a() is getUMSocialService().
package com.umeng.socialize.controller;

public class a_2 {

	public static UMSocialService a(String descriptor) {
		return UMServiceFactory.getUMSocialService(descriptor);
	}
}
