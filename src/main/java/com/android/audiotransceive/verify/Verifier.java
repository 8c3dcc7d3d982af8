/*
 * Tracks verification as a stored timestamp in PrefsStore. verify sends the package name and the
 * manifest app key to the VerifySDK service through ServiceRequestTask, and VerifyCallback stores
 * or removes the timestamp based on the reply. isVerified only reads the stored time and makes no
 * network call.
 */
package com.android.audiotransceive.verify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.audiotransceive.net.ServiceRequestTask;
import com.android.audiotransceive.storage.PrefsStore;

public class Verifier {

    private static final String APP_KEY_NAME = "CARDUO_AUDIO_APPKEY";
    private static final String SHARED_KEY_NAME = "CARDUO_AUDIO_SHARED_KEY";

    // A stored verification time counts only if it lies within the last seven days.
    public static boolean isVerified(Context context) {
        PrefsStore store = new PrefsStore(context);
        // A value of -1 is treated as never verified.
        long remoteTime = store.getLong(SHARED_KEY_NAME);
        boolean isVerified = false;
        if (remoteTime != -1L) {
            long currentTime = System.currentTimeMillis();
            // A time ahead of the device clock is rejected as well.
            if (remoteTime > currentTime - 604800000L && remoteTime < currentTime) {
                isVerified = true;
            }
        }
        return isVerified;
    }

    /**
     * Returns at once, and the result arrives later through the listener. When context is null
     * nothing is sent and the listener is never called.
     */
    public static void verify(Context context, ResultListener listener) {
        if (context != null) {
            String appKey = readAppKey(context);
            Bundle params = new Bundle();
            params.putString("Name", context.getPackageName());
            params.putString("Code", appKey);
            ServiceRequestTask task = new ServiceRequestTask(context, params, "VerifySDK",
                                                             new VerifyCallback(context, listener, true));
            task.start();
        }
    }

    /**
     * If the lookup throws, for example when the package has no metadata bundle, the empty string
     * is sent as the key.
     */
    private static String readAppKey(Context context) {
        String appKey = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                                                                  PackageManager.GET_META_DATA);
            appKey = info.metaData.getString(APP_KEY_NAME);
        } catch (Exception ex) {
        }
        return appKey;
    }
}
