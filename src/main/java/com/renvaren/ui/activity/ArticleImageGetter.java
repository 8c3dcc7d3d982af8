/*
 * Supplies images for the Html rendering of article text. A cached file under external storage is
 * loaded and scaled by the activity's width ratio. Otherwise a placeholder is returned, and a
 * download task is started that holds that same placeholder.
 */
package com.renvaren.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.webkit.URLUtil;

import cn.com.firstcare.ihome.R;

import com.renvaren.http.ApiPaths;
import com.renvaren.utils.StringCipher;

import java.io.File;

/**
 * 文章内容里图片的Html get函数：有本地缓存就按屏宽缩放后显示，没有就先给占位图再下载
 *
 */
class ArticleImageGetter implements Html.ImageGetter {
	final UiArticleContent activity;

	ArticleImageGetter(UiArticleContent activity) {
		this.activity = activity;
	}

	@Override
	public Drawable getDrawable(String src) {
		UiArticleContent.ResizedDrawable placeholder = activity.new ResizedDrawable(
				activity.getResources().getDrawable(R.drawable.image_default));
		Drawable drawable = placeholder;
		// 相对地址按接口地址补全
		if (!URLUtil.isNetworkUrl(src)) {
			src = ApiPaths.baseUrl + src;
		}
		// 本地缓存文件: 外部存储/包名/由地址生成的文件名.后缀
		String filename = StringCipher.hash(src);
		String path = Environment.getExternalStorageDirectory().toString();
		String[] parts = src.split("\\.");
		// The suffix is the text after the URL's last dot, so ".../a/b.jpg" gives "jpg".
		String suffix = parts[parts.length - 1];
		String cachePath = path + "/" + activity.getPackageName() + "/" + filename + "." + suffix;
		if (new File(cachePath).exists()) {
			Drawable cached = Drawable.createFromPath(cachePath);
			// If the file cannot be decoded, cached is null and the placeholder is returned.
			if (cached != null) {
				// Using one factor for both sides keeps the aspect ratio.
				float scale = activity.getImageScale(cached.getIntrinsicWidth());
				cached.setBounds(0, 0, (int) (cached.getIntrinsicWidth() * scale),
						(int) (cached.getIntrinsicHeight() * scale));
				drawable = cached;
			}
		} else {
			activity.new ImageDownloadTask(placeholder).execute(cachePath, src);
		}
		return drawable;
	}
}
