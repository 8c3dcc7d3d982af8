/*
 * Static helpers that need a Context: screen metrics and dp conversion, the app's own version, the
 * ANDROID_ID, soft keyboard control, an external storage check, and queueing an APK download with
 * the system DownloadManager. Both version getters go through getPackageInfo, which turns a lookup
 * failure into null so they return "" or 0.
 */
package com.renvaren.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity 相关的工具: 屏幕尺寸、版本号、设备号、软键盘、下载安装包
 */
public class ActivityUtil {

    private ActivityUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设备号: 系统的 ANDROID_ID, 取不到时为 ""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp 转成像素, 四舍五入
     */
    public static int dpToPx(Context context, int dp) {
        // The dp value is multiplied by the display density: 10 dp at density 1.5 gives 15 px, and
        // at 2.25 it gives 22.5, which Math.round turns into 23.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)));
    }

    /**
     * 清单中的 versionName, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 清单中的 versionCode, 取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests no extra package details; only versionName and versionCode are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getPackageInfo", e);
            return null;
        }
    }

    /**
     * 收起 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘已弹出则收起, 否则为 view 弹出; 返回软键盘是否被收起
     */
    public static boolean toggleKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) return false;
        // The keyboard counts as hidden only when view is the active input target and the hide
        // call reports a change. Otherwise the method falls through to showing the keyboard and
        // returns false.
        if (imm.isActive(view) && imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            return true;
        }
        // The view takes focus so showSoftInput can attach the keyboard to it.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        return false;
    }

    public static boolean isSdCardMounted() {
        // Only the read-write MEDIA_MOUNTED state counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 用系统下载管理器把安装包下到外部存储 Download 目录下的 dir/fileName, 通知栏显示 title;
     * 下载完成后由 DownloadCompletedReceiver 打开安装界面. 返回下载任务的 id
     */
    public static long downloadApk(Context context, String url, String dir, String fileName, String title) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The path is relative to the public Download folder: dir "app" and fileName "v2.apk" end
        // up as Download/app/v2.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dir + "/" + fileName);
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The returned id identifies this download in DownloadManager and matches the id carried
        // by its completion broadcast.
        return manager.enqueue(request);
    }
}
