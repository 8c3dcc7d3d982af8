/*
 * Writes every message under one tag through android.util.Log, gated by the enabled switch. The
 * varargs levels share two helpers: message builds the text, and throwable picks the Throwable
 * handed to Log.
 */
package com.renvaren.utils;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * 日志工具
 *
 * 消息可以是格式串加参数 ("retry=%d", 3), 也可以是几段文字 ("刷卡器收到", "value=1"):
 * 格式串中没有 % 时各段以空格相连; 参数中的 Throwable 不参与拼接, 其堆栈随日志一起输出.
 */
public class LogUtil {
    public static final String TAG = "ihome";

    /**
     * 总开关, 关闭后所有方法都不输出
     */
    public static boolean enabled = true;

    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void d(String format, Object... args) {
        if (enabled) Log.d(TAG, message(format, args), throwable(args));
    }

    public static void debug(Object msg) {
        // This overload prints String.valueOf(msg), so null logs as "null" and no formatting is
        // tried.
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String format, Object... args) {
        d(format, args);
    }

    public static void log(String format, Object... args) {
        if (enabled) Log.v(TAG, message(format, args), throwable(args));
    }

    public static void info(String format, Object... args) {
        if (enabled) Log.i(TAG, message(format, args), throwable(args));
    }

    public static void e(String format, Object... args) {
        if (enabled) Log.e(TAG, message(format, args), throwable(args));
    }

    /**
     * 以 tag 为标签输出一条信息; tag 为空时用默认标签
     */
    public static void print(String tag, String msg) {
        // "" + msg turns a null message into the text "null" before it reaches Log.
        if (enabled) Log.i(StringUtils.isBlank(tag) ? TAG : tag, "" + msg);
    }

    private static Throwable throwable(Object[] args) {
        if (args == null) return null;
        for (Object arg : args) {
            // Only the first Throwable is returned; any later ones get no stack trace.
            if (arg instanceof Throwable) return (Throwable) arg;
        }
        return null;
    }

    private static String message(String format, Object[] args) {
        // With no args the format is returned as is, even if it contains %, so "100%" needs no
        // escaping.
        if (args == null || args.length == 0) return "" + format;
        if (format != null && format.indexOf('%') >= 0) {
            try {
                // ("retry=%d", 3) gives "retry=3". A Throwable in args is also passed to
                // String.format, which ignores arguments the format does not use.
                return String.format(format, args);
            } catch (IllegalFormatException e) {
                // 格式与参数不符时退回到拼接
            }
        }
        StringBuilder sb = new StringBuilder("" + format);
        for (Object arg : args) {
            if (arg instanceof Throwable) continue;
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
