/*
 * Counts how often each prompt has been hit by storing the count as text in the SDK's preferences,
 * under the key with "limit." in front.
 */
package com.zz.sdk.common;

import android.content.Context;

/**
 * 记录提示的触发次数(如“以后再说”)，供限制提示频率
 */
public class FrequencyLimiter {

    static final String KEY_PREFIX = "limit.";

    /** 给key的计数加一 */
    public static void recordHit(Context context, String key) {
        // A count that was never written reads as null and counts as 0.
        String count = PrefsStorage.readValue(context, KEY_PREFIX + key);
        int hits = 0;
        try {
            // A stored value that is not a number also counts as 0, so the next count written is
            // 1.
            hits = count == null ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException e) {
        }
        PrefsStorage.writeValue(context, KEY_PREFIX + key, String.valueOf(hits + 1));
    }
}
