/*
 * Supplies drawables for img tags in the product's HTML purchase notes. Each source is made
 * absolute against the API base URL and turned into a file name by StringCipher.hash under the
 * package folder on external storage. A cached file there is loaded and scaled by the detail
 * screen's getImageScale; otherwise a default-image placeholder is returned and an
 * ImageDownloadTask is started with that placeholder, the cache path and the source URL.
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
 * 图片的Html get函数
 *
 */
class HtmlImageGetter implements Html.ImageGetter {
    /**
     * Gives access to the product detail activity, whose resources, package name and inner classes
     * this getter uses.
     */
    final ProductInfoCallback productInfoCallback;

    HtmlImageGetter(ProductInfoCallback productInfoCallback) {
        this.productInfoCallback = productInfoCallback;
    }

    /**
     * Called by Html.fromHtml for each img tag; if a cached file exists but fails to decode, the
     * placeholder is returned and no download is started.
     */
    @Override
    public Drawable getDrawable(String src) {
        UiProductDetail.ScaledBitmapDrawable placeholder = productInfoCallback.productDetail
                .new ScaledBitmapDrawable(
                        productInfoCallback.productDetail.getResources()
                                .getDrawable(R.drawable.image_default));
        Drawable drawable = placeholder;
        if (!URLUtil.isNetworkUrl(src)) {
            src = ApiPaths.baseUrl + src;
        }
        // 本地缓存文件: 外部存储/包名/由地址生成的文件名.后缀
        String filename = StringCipher.hash(src);
        String path = Environment.getExternalStorageDirectory().toString();
        // The suffix is the text after the last dot of the whole source; for example a source
        // ending in a/pic.png gives png.
        String[] parts = src.split("\\.");
        String suffix = parts[parts.length - 1];
        String cachePath = path + "/"
                + productInfoCallback.productDetail.getPackageName() + "/"
                + filename + "." + suffix;
        if (new File(cachePath).exists()) {
            Drawable cached = Drawable.createFromPath(cachePath);
            if (cached != null) {
                float scale = productInfoCallback.productDetail
                        .getImageScale(
                                cached.getIntrinsicWidth());
                cached.setBounds(0, 0, (int) (cached.getIntrinsicWidth() * scale),
                        (int) (cached.getIntrinsicHeight() * scale));
                drawable = cached;

            }
        } else {
            productInfoCallback.productDetail.new ImageDownloadTask(placeholder)
                    .execute(cachePath, src);
        }
        return drawable;

    }
}
