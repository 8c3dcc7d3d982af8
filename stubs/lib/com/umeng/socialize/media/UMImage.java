// Stand-in for Umeng share's UMImage (not served by any registry): an image to share, from a resource, an address or a bitmap; it is never sent.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage implements UMediaObject {

	public UMImage(Context context, int resourceId) {
	}

	public UMImage(Context context, String url) {
	}

	public UMImage(Context context, Bitmap bitmap) {
	}
}
