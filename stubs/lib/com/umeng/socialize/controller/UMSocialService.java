// Stand-in for Umeng share's UMSocialService (not served by any registry): takes the share's text, media and address and keeps none of them; it opens no share panel and sends nothing, and a share reports "not shared" to its listener.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {
	/** The status a share listener gets: the share was not done. */
	static final int NOT_SHARED = 40000;

	private final SocializeConfig config = new SocializeConfig();

	UMSocialService() {
	}

	public void setShareContent(String content) {
	}

	/** setShareContent() */
	public void a(String content) {
		setShareContent(content);
	}

	public void setShareMedia(UMediaObject media) {
	}

	/** setShareMedia() */
	public void a(UMediaObject media) {
		setShareMedia(media);
	}

	/** Sets the web address that goes with a share. */
	public void d(String url) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** getConfig() */
	public SocializeConfig c() {
		return config;
	}

	/** Would open the share panel; there is none here, so nothing happens. */
	public void openShare(Activity activity, boolean forceShowPanel) {
	}

	/** openShare() */
	public void a(Activity activity, boolean forceShowPanel) {
		openShare(activity, forceShowPanel);
	}

	/** postShare(): shares directly to one platform; here nothing is sent and the listener hears "not shared". */
	public void b(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, NOT_SHARED);
		}
	}
}
