/*
 * Supplies images for the HTML purchase notes from a cache on external storage. A source that is
 * not already a network URL is made absolute against ApiPaths.baseUrl. The URL then maps to a file
 * named by its hash plus its last dot-separated token, in a folder named after the package. A
 * cached file is returned scaled by the screen's image scale; otherwise a scaled placeholder is
 * returned at once and an ImageDownloadTask is started to fill it.
 */
package com.renvaren.ui.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.webkit.URLUtil;

import cn.com.firstcare.ihome.R;

import com.renvaren.http.ApiPaths;
import com.renvaren.utils.StringCipher;

import java.io.File;

class ProductImageGetter implements Html.ImageGetter {
    final ProductDetailCallback callback;

    ProductImageGetter(ProductDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public Drawable getDrawable(String src) {
        Resources resources = callback.detail.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.image_default);
        UiProductDetails2.ScaledBitmapDrawable scaledDrawable = callback.detail.new ScaledBitmapDrawable(drawable);
        Drawable resource = scaledDrawable;
        String imageUrl = URLUtil.isNetworkUrl(src) ? src : ApiPaths.baseUrl + src;
        String name = StringCipher.hash(imageUrl);
        String sdcard = Environment.getExternalStorageDirectory().toString();
        String[] tokens = imageUrl.split("\\.");
        // The extension is the text after the last dot of the full URL; for example, a path ending
        // in b.png gives png.
        String ext = tokens[tokens.length - 1];
        String imagePath = sdcard + "/" + callback.detail.getPackageName() + "/" + name + "." + ext;
        // Use the cached copy if present, otherwise download it into the placeholder
        if (new File(imagePath).exists()) {
            Drawable cached = Drawable.createFromPath(imagePath);
            // If the cached file cannot be decoded, the placeholder is returned and no download is
            // started.
            if (cached != null) {
                int width = cached.getIntrinsicWidth();
                float scale = callback.detail.getImageScale(width);
                cached.setBounds(0, 0, (int) (cached.getIntrinsicWidth() * scale), (int) (cached.getIntrinsicHeight() * scale));
                resource = cached;
            }
        } else {
            callback.detail.new ImageDownloadTask(scaledDrawable).execute(imagePath, imageUrl);
        }
        return resource;
    }
}
