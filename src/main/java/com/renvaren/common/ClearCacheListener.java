/*
 * Positive-button handler of the cache-clear dialog: empties the image loader's memory and disk
 * caches, then tells the user with a toast.
 */
package com.renvaren.common;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvaren.utils.CustomToast;

/**
 * 清除缓存的确认：清除图片的内存和磁盘缓存
 *
 */
class ClearCacheListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		CustomToast.showText("缓存已清除");
	}
}
