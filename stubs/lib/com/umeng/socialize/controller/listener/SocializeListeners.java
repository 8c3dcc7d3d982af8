// Stand-in for Umeng share's SocializeListeners (not served by any registry): the listener of a share; the stand-in shares nothing, so it reports every share as not done.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		/** statusCode is 200 for a share that was done; the stand-in always passes 40000 (not shared). */
		void onComplete(SHARE_MEDIA platform, int statusCode);
	}
}
