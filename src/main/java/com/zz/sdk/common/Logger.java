/*
 * Writes SDK messages to the Android log under one tag: log and d at debug level, error at error
 * level.
 */
package com.zz.sdk.common;

import android.util.Log;

/**
 * SDK的调试日志
 */
public class Logger {

    static final String TAG = "zz_sdk";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
