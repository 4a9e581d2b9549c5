/*
 * Turns text into stored form and back by running its UTF-8 bytes through Base64Codec, and formats
 * money amounts with at most two decimals; format and hash both give the formatted amount.
 */
package com.zz.sdk.common;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

/**
 * 存储编码与金额格式化
 */
public class KeyHasher {

    private static final String CHARSET = "UTF-8";

    /**
     * 存储前编码：同一输入总得到同一输出，null保持null
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The UTF-8 bytes are encoded and the result is read back as UTF-8 text.
            return new String(Base64Codec.encode(text.getBytes(CHARSET)), CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * {@link #encode(String)}的逆运算；null或非编码内容得到null
     */
    public static String decode(String text) {
        // A null from Base64Codec.decodeString also gives null, so input that does not decode
        // comes back as null.
        byte[] data = text == null ? null : Base64Codec.decodeString(text);
        try {
            return data == null ? null : new String(data, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** 游戏在SDK服务器的应用标识 */
    public static String getAppKey() {
        return ServerConfig.APP_KEY;
    }

    /**
     * 金额显示：最多两位小数，去掉末尾的0，如15.0为"15"，15.5为"15.5"
     */
    public static String formatAmount(double amount) {
        // BigDecimal.valueOf keeps the decimal written form of the double, so 2.345 rounds half-up
        // to 2.35.
        BigDecimal value = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Zero is returned as "0" directly; -0.001 rounds to 0.00 and also gives "0". Any other
        // value, such as 15.00, becomes "15".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    public static CharSequence format(double amount) {
        return formatAmount(amount);
    }

    public static Object hash(double price) {
        return formatAmount(price);
    }
}
