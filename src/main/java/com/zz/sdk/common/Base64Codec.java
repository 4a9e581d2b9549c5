/*
 * Encodes bytes to and decodes them from a Base64 form built on a custom 64-character alphabet,
 * with no '=' padding. encode packs the bits into 6-bit indexes into ALPHABET_BYTES, and decode
 * reverses them through DECODE_TABLE, which the static block builds once from the same alphabet.
 */
package com.zz.sdk.common;

/**
 * 使用自定义表格的Base64编码与解码
 */
public class Base64Codec {
    /** 编译时是否开启debug开关 */
    final static boolean DEBUG = false;
    /** 编译时是否开启trace开关 */
    final static boolean TRACE = false;

    /** 定义base64自定义表格：「GxU3wLPAzOpEbDH5mKRaVZfSNgs07.q8Y4I2CMnoW-6dtke9XvijFyl1BcQrhTJu」 */
    private static final String ALPHABET = "GxU3wLPAzOpEbDH5mKRaVZfSNgs07.q8Y4I2CMnoW-6dtke9XvijFyl1BcQrhTJu";
    /** 定义base64自定义表格字节数组，应当与常量{@link #ALPHABET}保持同步 */
    private static final byte[] ALPHABET_BYTES = ALPHABET.getBytes();
    /** 解码表格 */
    private static final byte[] DECODE_TABLE = new byte[128];
    static {
        int i;
        // Every byte value not in the alphabet stays -1, which decode treats as invalid input; the
        // second loop maps each alphabet byte to its index, 0 to 63.
        for (i = 0; i < 128; i += 1) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 0; i < ALPHABET_BYTES.length; i += 1) {
            DECODE_TABLE[ALPHABET_BYTES[i]] = (byte) i;
        }
    }

    public static void main(String[] args) {
    }

    /**
     * 对一个字符串解码Base64
     * @param data 解码字符串
     * @return 解密内容
     */
    public static byte[] decodeString(String data) {
        return decode(data.getBytes());
    }

    /**
     * 编码一段二进制数据
     * @param data 二进制数据
     * @return base64加密编码内容
     */
    public static byte[] encode(byte[] data) {
        // Output length is ceil(4n/3), so 1 byte gives 2 chars and 3 bytes give 4.
        byte[] out = new byte[((data.length * 4) + 2) / 3];

        int i = 0;
        int bits = 0;
        int remain = 0;
        int index = 0;
        for (i = 0; i < data.length; i += 1) {
            bits = (data[i] & 0xFF) | bits;
            // remain grows by 2 per byte, so the highest unwritten bits come out first; at 6 a
            // whole 3-byte group is done, and its last 6 bits are written too.
            out[index++] = ALPHABET_BYTES[(bits >> (remain += 2)) & 0x3F];
            if (remain == 6) {
                out[index++] = ALPHABET_BYTES[bits & 0x3F];
                remain = 0;
            }
            bits <<= 8;
        }
        if (remain > 0) {
            out[index++] = ALPHABET_BYTES[(bits >> (remain + 2)) & 0x3F];
        }
        return out;
    }

    /**
     * 解码Base64
     * @param data 待解码Base64数据
     * @return 解码后内容，含表格外字符时为null
     */
    public static byte[] decode(byte[] data) {
        for (byte b : data) {
            if ((b < 0) || (b >= 128) || (DECODE_TABLE[b] == -1)) {
                return null;
            }
        }

        // Leftover bits that do not fill a byte are dropped, so 2 chars give 1 byte.
        byte[] out = new byte[data.length * 3 / 4];

        int remain = 0;
        int index = 0;
        int bits = 0;
        int i;
        for (i = 0; i < data.length; i += 1) {
            bits |= DECODE_TABLE[data[i]];
            if (remain >= 2) {
                remain -= 2;
                out[index++] = (byte) ((bits >> remain) & 255);
            } else {
                remain += 6;
            }
            bits <<= 6;
        }

        return out;
    }

}
