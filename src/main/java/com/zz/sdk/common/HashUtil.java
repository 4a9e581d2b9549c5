/*
 * Computes hex-encoded message digests. digest feeds its inputs in order into one MessageDigest
 * and returns lowercase hex, and the md5 helpers call it with fixed strings placed before and
 * after the data as salt. Strings are turned into bytes with the platform default charset, so
 * results for non-ASCII text depend on that charset.
 */
package com.zz.sdk.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <pre>
 * 哈希工具类
 * </pre>
 *
 */
public class HashUtil {

    public static final String SHA256_ALGORITHM = "SHA-256";
    public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String MD5_ALGORITHM = "MD5";

    protected static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    protected static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    /**
     * 字符串的md5
     * @param text
     * @return
     */
    public static String md5Text(String text) {
        // Uses the SDK prefix salt, the same as md5WithSdkSalt, not md5WithKey.
        return md5WithSdkSalt(text.getBytes());
    }

    /**
     * 用一个密钥对字符串进行MD5计算摘要
     * @param text
     * @param key
     * @return
     */
    public static String md5WithKey(String text, String key) {
        // Hashes the bytes of "SDK", then text, then key, with no separator between them.
        return digest(MD5_ALGORITHM, "SDK", text, key);
    }

    /**
     * <pre>
     * 计算摘要
     * <p>使用<code>java.security.MessageDigest</code>计算多个消息因素的组合摘要</p>
     *
     * @param algo 摘要算法名，为空时使用SHA-256
     * @param inputs 消息因素列表
     * @return 摘要结果
     */
    public static String digest(String algo, Object...inputs) {
        String digest;
        try {
            // A null array returns null, but null entries inside it are skipped below.
            if (inputs == null) {
                return null;
            }
            algo = (algo == null || algo.length() == 0) ? HashUtil.SHA256_ALGORITHM : algo;
            MessageDigest digestor = MessageDigest.getInstance(algo);
            // Parts are hashed as one concatenated stream, so ("ab","c") and ("a","bc") give the
            // same digest.
            for (Object input : inputs) {
                if (input instanceof byte[]) {
                    digestor.update((byte[]) input);
                } else if (input instanceof String) {
                    digestor.update(((String) input).getBytes());
                } else if (input != null) {
                    digestor.update(String.valueOf(input).getBytes());
                }
            }
            digest = toHexString(digestor.digest());
        } catch (NoSuchAlgorithmException nsae) {
            digest = null;
        }
        return digest;
    }

    /**
     * 解析二进制为十六进制字符串(小写字母)
     * @param data 二进制内容
     * @return 字符串内容
     */
    public static String toHexString(byte[] data) {
        return encodeHex(data, HEX_LOWER);
    }

    private static String encodeHex(byte[] bytes, char[] chars) {
        char[] hex = new char[bytes.length * 2];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            byte temp = bytes[i];
            // The mask keeps the sign-extended byte in the range 0 to 255, so 0xAF gives 'a' then
            // 'f'; output is always twice the input length.
            hex[j++] = chars[(temp & 240) >> 4];
            hex[j++] = chars[(temp & 15)];
        }
        return new String(hex);
    }

    public static String md5WithDksText(String text) {
        return md5WithDksSalt(text.getBytes());
    }

    public static String hexOf(byte[] data) {
        return encodeHex(data, HEX_LOWER);
    }

    /**
     * 以"SDK"为前缀盐的md5摘要
     *
     * @param data
     * @return
     */
    public static String md5WithSdkSalt(byte[] data) {
        return digest(MD5_ALGORITHM, "SDK", data, "SALT-PLACEHOLDER");
    }

    /**
     * 以"DKS"为后缀盐的md5摘要
     *
     * @param data
     * @return
     */
    public static String md5WithDksSalt(byte[] data) {
        return digest(MD5_ALGORITHM, "SALT-PLACEHOLDER", data, "DKS");
    }
}
