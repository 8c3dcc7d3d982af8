/*
 * Deterministic AES/CBC string encryption with a synthetic vector. deriveKey stretches a seed into
 * 32 bytes, and aesKey and mac each take one half. encrypt prefixes the vector to the ciphertext,
 * and decrypt strips it and checks it again. The key-less encrypt lazily derives appKey from
 * APP_SEED and caches it; StringCipher passes keys of its own.
 */
package com.renvaren.utils.crypto;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具: AES-128/CBC 加密, 密钥由种子串经 PBKDF2 在应用内派生.
 *
 * 向量取明文的 HMAC-SHA256 前 16 字节 (合成向量), 所以同一密钥下同一明文总得到同一密文,
 * 可用作 SharedPreferences 的键; 解密后重算 HMAC 校验, 密文被改动或密钥不符时得到 null.
 * 密文写成小写十六进制: 向量 16 字节 + 密文, 可直接放进 URL 和文件名.
 */
public final class CryptoUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String APP_SEED = "cn.com.firstcare.ihome";
    private static final byte[] SALT = "renvaren.crypto.salt".getBytes(UTF8);
    /**
     * Changing ITERATIONS, SALT or APP_SEED changes every derived key. Stored ciphertexts then
     * stop decrypting, and encrypted storage keys no longer match.
     */
    private static final int ITERATIONS = 1000;
    private static final int IV_LENGTH = 16;

    /**
     * 应用自身的密钥, 首次使用时派生
     */
    private static byte[] appKey;

    private CryptoUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 用应用密钥加密, 例如提交给服务器的设备号
     */
    public static String encrypt(String plainText) {
        // Derivation runs under the class lock, so concurrent first calls assign appKey once;
        // later calls reuse it.
        synchronized (CryptoUtil.class) {
            if (appKey == null) appKey = deriveKey(APP_SEED);
        }
        return encrypt(appKey, plainText);
    }

    /**
     * 由种子串派生 32 字节密钥材料: 前 16 字节作 AES 密钥, 后 16 字节作 HMAC 密钥
     */
    public static byte[] deriveKey(String seed) {
        try {
            // "" + seed turns a null seed into the text "null". The 256-bit length yields exactly
            // the 32 bytes split between aesKey and mac.
            PBEKeySpec spec = new PBEKeySpec(("" + seed).toCharArray(), SALT, ITERATIONS, 256);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            return factory.generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PBKDF2 unavailable", e);
        }
    }

    /**
     * 加密; null 得到 null
     */
    public static String encrypt(byte[] key, String plainText) {
        if (plainText == null) return null;
        try {
            byte[] plain = plainText.getBytes(UTF8);
            // The HMAC is 32 bytes; only its first IV_LENGTH bytes become the vector.
            byte[] iv = Arrays.copyOf(mac(key, plain), IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain);
            // A 5-byte plaintext pads to one 16-byte block, so out holds 32 bytes and the hex
            // string has 64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return toHex(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
    }

    /**
     * 解密; null、格式不对、被改动或密钥不符的密文得到 null
     */
    public static String decrypt(byte[] key, String cipherText) {
        if (cipherText == null) return null;
        byte[] data = fromHex(cipherText);
        // Input shorter than a vector plus one block, or not block-aligned, cannot come from
        // encrypt. For example, 48 hex characters give 24 bytes and are rejected before any cipher
        // work.
        if (data == null || data.length < IV_LENGTH * 2 || data.length % IV_LENGTH != 0) return null;
        try {
            byte[] iv = Arrays.copyOf(data, IV_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            // Decryption covers only the bytes after the vector. A wrong key or altered data may
            // fail here with a padding error, which the catch turns into null.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            // 合成向量同时是校验码
            if (!MessageDigest.isEqual(iv, Arrays.copyOf(mac(key, plain), IV_LENGTH))) return null;
            return new String(plain, UTF8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * SHA-256 摘要的十六进制形式
     */
    public static String sha256Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Null text is hashed as the string "null". The 32-byte digest always gives 64 hex
            // characters.
            return toHex(digest.digest(("" + text).getBytes(UTF8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("SHA-256 unavailable", e);
        }
    }

    private static SecretKeySpec aesKey(byte[] key) {
        return new SecretKeySpec(key, 0, 16, "AES");
    }

    private static byte[] mac(byte[] key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // The HMAC key is the material after the first 16 bytes, which is 16 bytes for a key from
        // deriveKey.
        mac.init(new SecretKeySpec(key, 16, key.length - 16, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static String toHex(byte[] bytes) {
        char[] digits = "0123456789abcdef".toCharArray();
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift keeps negative bytes in range: byte 0xAB (-85) gives the
            // digits a and b.
            out[i * 2] = digits[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = digits[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    private static byte[] fromHex(String hex) {
        // An odd length or any non-hex character returns null, which decrypt treats as bad input;
        // uppercase digits are accepted.
        if (hex.length() % 2 != 0) return null;
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) return null;
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
