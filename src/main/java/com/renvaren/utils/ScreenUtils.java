/*
 * Holds time and byte-size constants and caches screen metrics in static fields. The metrics stay
 * 0 until initScreenSize runs, so readers must come after that call.
 */
package com.renvaren.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private ScreenUtils() {}

    public static final long MILLIS_PER_MINUTE = 60 * 1000;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    /**
     * A month is taken as 30 days, 2,592,000,000 ms.
     */
    public static final long MILLIS_PER_MONTH = 30 * MILLIS_PER_DAY;

    /**
     * 1024 * 1024 * 1024 is 1,073,741,824, which still fits in int before widening to long.
     */
    public static final long BYTES_PER_GB = 1024 * 1024 * 1024;
    public static final long BYTES_PER_MB = 1024 * 1024;
    public static final long  BYTES_PER_KB = 1024;

    public static long screenWidth = 0;
    public static long halfScreenWidth = 0;
    public static long quarterScreenWidth = 0;
    public static long screenHeight = 0;
    public static long halfScreenHeight = 0;
    public static long quarterScreenHeight = 0;
    /**
     * Display density truncated to int, so 1.5 becomes 1 and 2.75 becomes 2.
     */
    public static int density=0;

    /**
     * Overwrites every cached metric from the given activity's display; halves and quarters use
     * integer division, e.g. width 1081 gives 540 and 270.
     */
    public static void initScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        halfScreenWidth = screenWidth / 2;
        quarterScreenWidth = screenWidth / 4;
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        halfScreenHeight = screenHeight / 2;
        quarterScreenHeight = screenHeight / 4;
        density=(int)dm.density;
    }
}
