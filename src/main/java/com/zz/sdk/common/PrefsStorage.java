/*
 * Stores SDK strings in one private SharedPreferences file that is opened on each call.
 */
package com.zz.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的键值存储(SharedPreferences)
 */
class PrefsStorage {

    static final String PREFS_NAME = "zz_sdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static boolean writeValue(Context context, String key, String value) {
        // commit writes at once on the calling thread and returns whether the write succeeded.
        return prefs(context).edit().putString(key, value).commit();
    }

    /** 未写过的键返回null */
    static String readValue(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
