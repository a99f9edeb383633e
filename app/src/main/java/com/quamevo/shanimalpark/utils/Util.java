/*
 * Wraps two private SharedPreferences files behind string get/save pairs. It also parses strings
 * to compare times, check mobile numbers and validate 18-digit ID numbers. Every get and save for
 * either file goes through the private get and save helpers.
 */
package com.quamevo.shanimalpark.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地存储与校验工具。两个 SharedPreferences 文件："out"（通用数据、token 等）和 "login"（登录相关）。
 * 取不到的 key 返回 null；保存 null 即删除该 key。
 */
public class Util {

    private static final String OUT = "out";
    private static final String LOGIN = "login";

    public static String getDataOut(Context context, String key) {
        return get(context, OUT, key);
    }

    public static void saveDataInto(Context context, String key, String value) {
        save(context, OUT, key, value);
    }

    public static String getDatalogin(Context context, String key) {
        return get(context, LOGIN, key);
    }

    public static void saveDatalogin(Context context, String key, String value) {
        save(context, LOGIN, key, value);
    }

    private static String get(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    private static void save(Context context, String file, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        editor.apply();
    }

    /**
     * 比较两个时间：1 表示 t1 晚于 t2，2 表示相同，3 表示 t1 早于 t2，解析失败返回 0。
     */
    public static int getTimeCompareSize(String t1, String t2, String pattern) {
        // The caller supplies the pattern; for example, with "HH:mm", "09:30" against "08:00"
        // returns 1.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date d1 = format.parse(t1);
            Date d2 = format.parse(t2);
            // Compares millisecond values, so only identical instants give 2.
            if (d1.getTime() > d2.getTime()) {
                return 1;
            } else if (d1.getTime() == d2.getTime()) {
                return 2;
            } else {
                return 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 手机号校验：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        // matches requires the whole string to fit, so spaces or a leading +86 make the result
        // false, as does a second digit of 0 to 2.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 18 位身份证校验：前 17 位数字、出生日期有效、末位校验码正确（X 不区分大小写）
     */
    public static boolean isLegalId(String id) {
        if (id == null || !id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible days such as month 13 or February 30 instead of
        // rolling them over.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd; a parsed date later than now
            // also fails.
            Date birthday = format.parse(id.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checkCodes = "10X98765432";
        int sum = 0;
        // Builds a weighted sum of the first 17 characters. The regex above guarantees these are
        // digits, so charAt minus '0' gives 0..9.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // The remainder picks the expected check character; for example, a sum of 189 gives 189 %
        // 11 = 2 and checkCodes.charAt(2) = 'X', which is compared with the last character
        // upper-cased.
        return checkCodes.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
