/*
 * Wraps android.util.Base64 with the NO_WRAP flag, so encode returns a single line without line
 * breaks.
 */
package com.quamevo.shanimalpark.utils;

/**
 * Base64 编解码（基于 android.util.Base64，不换行）
 */
public final class Base64 {

    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
