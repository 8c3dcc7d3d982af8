/*
 * String and time helpers: joining, path normalization, lenient integer parsing, blank checks,
 * full-width to half-width conversion, durations, relative times and masking. formatRelativeTime
 * and formatDate take seconds, while formatTime and formatDateTime take milliseconds. Relative
 * times use the day, hour and minute constants from ScreenUtils.
 */
package com.renvaren.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

public class StringUtils {
    /**
     * Concatenates a list of objects with a separator between them.
     * @param items the items to concatenate
     * @param separator the separator to use between items
     * @return the concatenated string
     */
    public static String join(Object[] items, CharSequence separator){
        // Arrays.asList throws on a null array, unlike the Iterable overload, which returns "".
        return join(Arrays.asList(items), separator);
    }

    /**
     * Concatenates a list of objects with a separator between them.
     * @param items the items to concatenate
     * @param separator the separator to use between items
     * @return the concatenated string
     */
    public static String join(Iterable<? extends Object> items, CharSequence separator){
        StringBuilder sb = new StringBuilder();
        if (items != null){
            Iterator<? extends Object> iter = items.iterator();
            if (iter.hasNext()){
                // Appending +"" turns a null element into "null".
                sb.append(iter.next()+"");
                while (iter.hasNext()){
                    sb.append(separator).append(iter.next()+"");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Trims, then adds a slash and removes one doubled slash: "a/b" becomes "a/b/", "a/b/" becomes
     * "a/b//" then "a/b/", and null or "" becomes "/". A lone "/" becomes "//" because the check
     * needs more than two characters.
     */
    public static String normalizePath(String path) {
        if(path == null) {
            path = "/";
        } else {
            path = path.trim() + "/";
        }

        if(path.length() > 2 && path.charAt(path.length() - 2) == '/') {
            path = path.substring(0, path.length() - 1);
        }

        return path;
    }

    /**
     * Cast a string to int type, NumberFormatException will be thrown if failed.
     * @param text the string to be cast
     * @return the int number after cast
     */
    public static int parseInt(String text) throws NumberFormatException {
        // 去除非数字字符
        int fromIndex = 0;
        // Skips only leading and trailing non-digits, so "abc12px" gives 12 and "-5" gives 5;
        // digits separated by other characters, as in "1a2", fail in Integer.parseInt and are
        // rethrown after logging. A string with no digits throws directly.
        while(fromIndex < text.length() &&
                !Character.isDigit(text.charAt(fromIndex))) {
            fromIndex++;
        }
        int endIndex = text.length();
        while(endIndex > 0 &&
                !Character.isDigit(text.charAt(endIndex - 1))) {
            endIndex--;
        }
        if (endIndex > fromIndex) {
            try {
                return Integer.parseInt(
                        text.substring(fromIndex, endIndex));
            } catch (NumberFormatException e) {
                LogUtil.e(
                        "convertToInt",
                        e);
                throw new NumberFormatException();
            }
        }

        throw new NumberFormatException();
    }

    /**
     * 判断是否为空字符串，null和空字符串都会返回true
     */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        } else {
            // Whitespace-only strings count as blank.
            return str.trim().equals("");
        }
    }

    /**
     * 截断字符串到指定长度
     */
    public static String truncate(String targetStr, int len) {
        // len must not be negative when the string is longer, or substring throws.
        if (targetStr.length() > len) {
            return targetStr.substring(0, len);
        } else {
            return targetStr;
        }
    }

    public static String toHalfWidth(String src) {
        char[] temp = src.toCharArray();
        for (int i = 0; i < temp.length; i++) {
            // U+3000 ideographic space becomes an ASCII space, and full-width forms U+FF01 to
            // U+FF5E shift down by 0xFEE0 to their ASCII counterparts.
            if (temp[i] == 12288) {
                temp[i] = (char) 32;
            } else if (temp[i] > 65280 && temp[i] < 65375) {
                temp[i] = (char) (temp[i] - 65248);
            }
        }
        // Every colon, converted full-width ones included, gets a trailing space, e.g. "a：b"
        // becomes "a: b".
        return new String(temp).replaceAll(":", ": ");
    }

    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds: 3,725,000 gives "01:02:05" and 65,000 gives
        // "01:05". Hours are not wrapped at 24.
        int sec = (int)(duration / 1000);
        int s = sec % 60;
        int m = sec / 60 % 60;
        int h = sec / 3600;
        if(h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        } else {
            return String.format("%02d:%02d", m, s);
        }
    }

    /**
     * The argument is in seconds, since formatRelativeTime scales it; times less than a day old
     * come back as relative text, not a date.
     */
    public static String formatDate(long time) {
        return formatRelativeTime("yyyy-MM-dd", time);
    }

    /**
     * 将指定秒数格式化为"XX分钟前、XX小时前、或者，按照format格式化输出"
     */
    public static String formatRelativeTime(String format, long timeMillis) {
        long now = System.currentTimeMillis();
        // Converts the seconds input to milliseconds.
        timeMillis *= 1000;
        // Future times clamp to zero elapsed and so read as one minute ago.
        long elapseTime = now - timeMillis < 0 ? 0 : now - timeMillis;
        if(elapseTime < ScreenUtils.MILLIS_PER_DAY) {
            // Strictly more than an hour: 90 minutes gives "1小时前", exactly 60 minutes gives
            // "60分钟前", and under a minute is shown as 1 minute.
            if(elapseTime > ScreenUtils.MILLIS_PER_HOUR) {
                return elapseTime / ScreenUtils.MILLIS_PER_HOUR + "小时前";
            }
            return (elapseTime / ScreenUtils.MILLIS_PER_MINUTE == 0 ? 1 : elapseTime / ScreenUtils.MILLIS_PER_MINUTE) + "分钟前";
        } else {
            return formatTime(format, timeMillis);
        }
    }

    /**
     * Builds a new formatter per call, using the device's default locale and time zone.
     */
    public static String formatTime(String format, long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat wdf = new SimpleDateFormat(format);
        return wdf.format(date);
    }

    /**
     * Throws ParseException when the string does not match the format; a format without a zone is
     * read in the device time zone.
     */
    public static long parseTime(String format, String timeString) throws ParseException {
        SimpleDateFormat wdf = new SimpleDateFormat(format);
        return wdf.parse(timeString).getTime();
    }

    public static String formatDateTime(long time) {
        return formatTime("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Replaces the characters from start up to end with asterisks: "13812345678" with 3 and 7
     * gives "138****5678". If either index is out of range, the exception is logged before
     * anything is appended, and "" is returned.
     */
    public static String maskString(String origin,int start,int end){
        StringBuffer bf = new StringBuffer();
        try {
            String start_str = origin.substring(0, start);
            String end_str = origin.substring(end, origin.length());
            bf.append(start_str);
            for(int i=0;i<(end-start);i++){
                bf = bf.append("*");
            }
            bf.append(end_str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return bf.toString();
    }
}
