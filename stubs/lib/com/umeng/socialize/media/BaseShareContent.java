// Stand-in for Umeng share's BaseShareContent (not served by any registry): a platform's share content (title, text, link, image); it is never sent.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {

	public void setTitle(String title) {
	}

	public void setShareContent(String content) {
	}

	public void setTargetUrl(String url) {
	}

	public void setShareImage(UMImage image) {
	}
}
