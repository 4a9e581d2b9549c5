package com.zz.sdk.common;

import android.content.Context;

/**
 * <pre>
 * 存取帮助类
 * </pre>
 *
 */
public class StorageHelper {

    /**
     * 寄存一个数据
     *
     * @param context
     * @param key
     * @param value
     * @return 是否存储成功
     */
    public static boolean write(Context context, String key, String value) {
        // Thin wrapper so callers never depend on PrefsStorage directly; the result reports
        // whether the write succeeded.
        return PrefsStorage.writeValue(context, key, value);
    }

    /**
     * 读取之前寄存的值
     *
     * @param context
     * @param key
     * @return 寄存的值
     */
    public static String read(Context context, String key) {
        // Returns whatever PrefsStorage yields for a key never written.
        return PrefsStorage.readValue(context, key);
    }

}
