// Stand-in for Umeng share's SocializeConfig (not served by any registry): the list and order of share platforms; no share panel shows it.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

	public void removePlatform(SHARE_MEDIA... medias) {
		platforms.removeAll(Arrays.asList(medias));
	}

	/** Puts the named platforms first, in this order. */
	public void setPlatformOrder(SHARE_MEDIA... medias) {
		List<SHARE_MEDIA> ordered = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA media : medias) {
			if (platforms.remove(media)) {
				ordered.add(media);
			}
		}
		platforms.addAll(0, ordered);
	}
}
