/*
 * Shows images loaded by Universal Image Loader inside a grey rounded frame. The displayer wraps
 * each bitmap in a RoundedDrawable. That drawable scales the bitmap into its bounds minus the
 * margin and paints it as a rounded rectangle over a grey rounded rectangle that fills the full
 * bounds.
 */
package com.renvaren.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 圆角位图展示
 */
public class BorderedRoundedBitmapDisplayer implements BitmapDisplayer {

    protected final int cornerRadius;
    protected final int margin;

    public BorderedRoundedBitmapDisplayer(int cornerRadius) {
        this(cornerRadius, 0);
    }

    public BorderedRoundedBitmapDisplayer(int cornerRadius, int margin) {
        this.cornerRadius = cornerRadius;
        this.margin = margin;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware,
			LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other ImageAware makes display throw.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, margin));
    }

    public static class RoundedDrawable extends Drawable {

        protected final float radius;
        protected final int inset;

        protected final BitmapShader bitmapShader;
        protected final RectF bitmapRect;
        protected final RectF imageRect = new RectF();
        protected final RectF bounds = new RectF();

        protected final Paint imagePaint;
        protected final Paint borderPaint;

        public RoundedDrawable(Bitmap bitmap, int radius, int inset) {
            this.radius = radius;
            this.inset = inset;

            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The source area drops inset pixels from each bitmap edge; for example, a 100x80
            // bitmap with inset 2 gives (2,2)-(98,78).
            bitmapRect = new RectF(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset);

            imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
            imagePaint.setShader(bitmapShader);

            borderPaint = new Paint();
            borderPaint.setColor(Color.parseColor("#e5e5e5"));
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            this.bounds.set(bounds);
            // The grey frame shows in the inset-pixel gap between bounds and imageRect. With inset
            // 0 the image covers the frame.
            imageRect.set(inset, inset, bounds.width() - inset, bounds.height() - inset);

            // Resize the original bitmap to fit the new bound
            Matrix shaderMatrix = new Matrix();
            // FILL scales each axis separately, so the aspect ratio is not kept. Mapping
            // (2,2)-(98,78) onto (2,2)-(48,48) for 50x50 bounds scales x by 46/96 and y by 46/76.
            shaderMatrix.setRectToRect(bitmapRect, imageRect, Matrix.ScaleToFit.FILL);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void draw(Canvas canvas) {
            // The frame is drawn first and the image on top; both use the same radius.
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);//画边框  
            canvas.drawRoundRect(imageRect, radius, radius, imagePaint);
        }

        @Override
        public int getOpacity() {
            // Translucent because the rounded corners leave pixels undrawn.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter reach only the image paint; the grey frame is unaffected.
            imagePaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            imagePaint.setColorFilter(cf);
        }
    }
}
