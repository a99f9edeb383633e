/*
 * Compares a "yyyy-MM-dd" string with the current day by parsing both through the same format, so
 * only the calendar day counts, not the time of day.
 */
package com.quamevo.shanimalpark.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 使用日期（yyyy-MM-dd）与今天比较
 */
public class TimeUtils {

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 是否今天
     */
    public static boolean IsToday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A string that cannot be parsed throws ParseException to the caller; parse ignores any
        // text after the date part.
        return format.parse(day).equals(format.parse(today()));
    }

    /**
     * 是否已经过去（今天之前）
     */
    public static boolean IsLastday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.parse(day).before(format.parse(today()));
    }
}
