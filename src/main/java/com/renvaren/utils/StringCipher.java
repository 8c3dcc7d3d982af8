package com.renvaren.utils;

import com.renvaren.utils.crypto.CryptoUtil;

/**
 * 本地存储用的字符串加密: 每个实例的密钥由构造时给的种子派生 (见 CryptoUtil).
 * 加密是确定的, 同一种子下同一明文总得到同一密文, 所以加密后的串也能当作存储的键.
 */
public class StringCipher {
    private final byte[] key;

    public StringCipher(String seed) {
        // The key is derived once here and reused for every call on this instance.
        key = CryptoUtil.deriveKey(seed);
    }

    /**
     * 加密; null 得到 null
     */
    public String encrypt(String plainText) {
        return CryptoUtil.encrypt(key, plainText);
    }

    /**
     * 解密; 不是本实例加密出的串得到 null
     */
    public String decrypt(String cipherText) {
        return CryptoUtil.decrypt(key, cipherText);
    }

    /**
     * 由文字得到固定长度的摘要 (64 位十六进制), 用作缓存文件名
     */
    public static String hash(String text) {
        // The result does not depend on the seed: the same text always gives the same name.
        return CryptoUtil.sha256Hex(text);
    }
}
