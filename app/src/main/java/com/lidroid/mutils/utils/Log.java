/*
 * Thin wrappers over android.util.Log, with a fixed "MUtils" tag for the one-argument form.
 */
package com.lidroid.mutils.utils;

/**
 * 日志输出（android.util.Log）
 */
public class Log {

    private static final String TAG = "MUtils";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
