// Stand-in for Umeng share's UMSocialService (not served by any registry): keeps the share's text and media and where it was asked to go (the panel, or one platform), as the real service holds them until the share is made; it shows no panel and sends nothing, and a share reports "not shared" to its listener.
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
	private String content;
	private UMediaObject media;
	private boolean panelOpen;
	private SHARE_MEDIA postedTo;

	UMSocialService() {
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public String getShareContent() {
		return content;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public UMediaObject getShareMedia() {
		return media;
	}

	/** Sets the web address that goes with a share. */
	public void d(String url) {
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Would open the share panel; there is none here, so it is only noted as asked for. */
	public void openShare(Activity activity, boolean forceShowPanel) {
		panelOpen = true;
	}

	public boolean isPanelOpen() {
		return panelOpen;
	}

	/** The platform that the last direct share went to, or null. */
	public SHARE_MEDIA getPostedTo() {
		return postedTo;
	}

	/** Shares directly to one platform; here nothing is sent and the listener hears "not shared". */
	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		postedTo = platform;
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, NOT_SHARED);
		}
	}
}
