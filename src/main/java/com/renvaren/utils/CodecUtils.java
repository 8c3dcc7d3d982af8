package com.renvaren.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编码工具: 把用户输入的文字按 URL 编码后再提交给服务器
 */
public class CodecUtils {
    public static final String DEFAULT_CHARSET = "utf-8";

    private CodecUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 按 UTF-8 做 URL 编码
     */
    public static String encode(String text) {
        return encode(text, DEFAULT_CHARSET);
    }

    /**
     * 按指定字符集做 URL 编码, 例如 ("报修 1", "utf-8") 得到 "%E6%8A%A5%E4%BF%AE+1"; null 得到 ""
     */
    public static String encode(String text, String charset) {
        if (text == null) return "";
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            LogUtil.e("encode", e);
            // An unknown charset returns the text unencoded and only logs the error.
            return text;
        }
    }
}
