/*
 * Static helpers shared across the app: regex checks for phone numbers, emails and usernames, a
 * carrier label lookup from the subscriber id, and builders for Universal Image Loader display
 * options. A display wrapper avoids network fetches in traffic mode, push tags are updated on
 * background threads, and QR codes and EXIF-rotated photos are produced as bitmaps. No state is
 * kept here; the display wrappers read network and traffic settings from AppPreferences on each
 * call. getImageRotation and rotateBitmap are meant to be chained: read the EXIF angle from a
 * file, then rotate the decoded bitmap by it.
 */
package com.renvaren.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import cn.com.firstcare.ihome.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;
import com.renvaren.common.AppPreferences;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	/**
	 * Runs chmod as a separate process and returns at once without waiting for it; a failure to
	 * start the process is only logged, and the command's exit status is never checked.
	 */
	public static void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	public static boolean isPhoneNumber(String mobiles) {
        // Accepts exactly eleven digits whose first is 1, e.g. "13800000000"; spaces, a plus sign
        // or a country prefix make it fail.
        Pattern p = Pattern.compile("^[1]\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
	
	
	public static boolean isEmail(String str) {
		Pattern p = Pattern
				.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
		return p.matcher(str).find();
	}
    
    public static boolean isValidUsername(String username) {
        // Allows CJK ideographs from U+4E00 to U+9FA5, ASCII letters and digits, underscore and
        // hyphen; the {0,} quantifier lets an empty string pass.
        String regex = "^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$";
        return Pattern.compile(regex).matcher(username).matches();
    }
    
    /**
     * Matches the subscriber id against fixed prefixes and returns that carrier's label; returns
     * null when the id is unavailable or no prefix matches.
     */
    public static String getCarrierName(TelephonyManager telephonyManager) {
        String carrier = null;
        String imsi = telephonyManager.getSubscriberId();
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                // 中国移动  
                carrier = "中国移动";
            } else if (imsi.startsWith("46001")) {
                // 中国联通  
                carrier = "中国联通";
            } else if (imsi.startsWith("46003")) {
                // 中国电信  
               carrier = "中国电信";
            }
        }
     
        return carrier;
    }
    
    /**
     * Every builder here constructs new Handler(), which binds to the calling thread's Looper, so
     * these must be called from a thread that has one, typically the main thread. This variant
     * gives a rounded, bordered display with no placeholder, cached in memory and on disk and
     * scaled EXACTLY to the view.
     */
    public static DisplayImageOptions buildImageOptions(int cornerRadius) {
        return new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Config.ARGB_8888)
            .displayer(new com.renvaren.common.BorderedRoundedBitmapDisplayer(cornerRadius, 2))
            .handler(new Handler())
            .build();
    }

    /**
     * Same as the one-argument builder, but shows defaultImageId while loading.
     */
    public static DisplayImageOptions buildImageOptions(int cornerRadius, int defaultImageId) {
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(defaultImageId)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Config.ARGB_8888)
            .displayer(new com.renvaren.common.BorderedRoundedBitmapDisplayer(cornerRadius, 2))
            .handler(new Handler())
            .build();
    }

    /**
     * Uses a fixed corner radius of 10 and the image_default placeholder.
     */
    public static DisplayImageOptions buildDefaultImageOptions() {
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_default)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Config.ARGB_8888)
            .displayer(new com.renvaren.common.BorderedRoundedBitmapDisplayer(10, 1))
            .handler(new Handler())
            .build();
    }

    /**
     * EXACTLY_STRETCHED may scale images up as well as down, and SimpleBitmapDisplayer applies no
     * rounding or border.
     */
    public static DisplayImageOptions buildStretchedImageOptions() {
        return new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.image_default2)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .bitmapConfig(Config.ARGB_8888)
            .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
            .handler(new Handler())
            .build();
    }

    public static void displayImage(String imageUri, ImageView imageView) {
        boolean trafficMode=AppPreferences.getInstance().isTrafficMode();
		// getNetworkType() must not return null, since equals is called on it; any other value,
		// including a different letter case, counts as non-WIFI.
		if (AppPreferences.getInstance().getNetworkType().equals("WIFI")) {
			trafficMode = false;
		}
        if(trafficMode) {
            File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
            if(!file.exists()) {
                imageUri = null;
            } else {
                imageUri = "file://" + file.getAbsolutePath();
            }
        }

        ImageLoader.getInstance().displayImage(imageUri, imageView);
    }

    /**
     * Same traffic-mode logic as the two-argument version, with caller-supplied options.
     */
    public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions options) {
    	boolean trafficMode=AppPreferences.getInstance().isTrafficMode();
		if (AppPreferences.getInstance().getNetworkType().equals("WIFI")) {
			trafficMode = false;
		}
        if(trafficMode) {
            File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
            if(!file.exists()) {
                imageUri = null;
            } else {
                imageUri = "file://" + file.getAbsolutePath();
            }
        }

        ImageLoader.getInstance().displayImage(imageUri, imageView, options);
    }
    
    /**
     * Each call starts its own thread, so an add and a remove issued close together for the same
     * tag run concurrently and may finish in either order.
     */
    public static void addPushTag(String tag) {
        new Thread(new TagAddTask(tag)).start();
    }
    
    public static void removePushTag(String tag) {
        new Thread(new TagRemoveTask(tag)).start();
    }
    
    /**
     * Dark modules get the fixed opaque color below and light modules opaque white. The pixel
     * array is row-major with index y * width + x, so for width 200 the module at x=3, y=2 lands
     * at 403. Encoding failures surface as WriterException.
     */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xFF50B95A;
                } else {
                    pixels[y * width + x] = 0xFFFFFFFF;
                }
            }
        }
        // Width and height come from the returned matrix rather than from the requested size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
    
    /**
     * Returns 0 when the file cannot be read, after logging the IOException, and for every
     * orientation other than the three pure rotations, mirrored ones included.
     */
    public static int getImageRotation(String path){ 
        int degree = 0; 
        ExifInterface exif = null; 
        try { 
            exif = new ExifInterface(path); 
        } catch (IOException ex) { 
            ex.printStackTrace();
        } 
        if(exif != null) { 
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch(orientation) { 
                case ExifInterface.ORIENTATION_ROTATE_90: 
                    degree = 90; 
                    break; 
                case ExifInterface.ORIENTATION_ROTATE_180: 
                    degree = 180;
                    break; 
                case ExifInterface.ORIENTATION_ROTATE_270: 
                    degree = 270; 
                    break; 
            } 
        } 
         
        return degree;
    }
    
    /**
     * Returns the input unchanged when rotate is 0 or the bitmap is null. Otherwise the input is
     * recycled and a new bitmap returned, so callers must drop any other reference to the
     * original; for 90 or 270 degrees the width and height swap, e.g. 400x300 becomes 300x400.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate){
        if(rotate != 0 && bitmap != null){
            Matrix m = new Matrix();
            m.setRotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // The filter flag true smooths the rotated pixels.
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if(bitmap != null){
                bitmap.recycle();
            }
            return newBitmap;
        }
        return bitmap;
    }
}
