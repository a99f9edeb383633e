/*
 * Parses the text with the default time zone, then compares its year and day of year with the
 * current date.
 */
package com.quamevo.shanimalpark.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 判断 yyyy-MM-dd 格式的日期是否是今天；格式不对时抛出 ParseException
     */
    public static boolean IsToday(String day) throws ParseException {
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
        // instead of throwing, and trailing text after the date is ignored.
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day);
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);
    }
}
