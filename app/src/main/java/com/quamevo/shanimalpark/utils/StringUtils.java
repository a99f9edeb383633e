/*
 * Holds a single static text check that replaces repeated null-and-trim tests.
 */
package com.quamevo.shanimalpark.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或只有空白时返回 true
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }
}
