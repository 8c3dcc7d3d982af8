/*
 * Toast shortcuts in which every method checks the shared static enabled flag first, so setting it
 * to false silences all of them across the app at once.
 */
package com.renvaren.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Public and mutable; it is read on each call, so a change affects only later toasts.
     */
    public static boolean enabled = true; // Toast is enabled by default
    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ToastUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Context context, CharSequence message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An int message is a string resource id, not text.
     */
    public static void showShort(Context context, int message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(Context context, CharSequence message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, int message) {
        if(enabled) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        if(enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToast(Context context, int message, int duration) {
        if(enabled) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
