package com.beldario.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the older screens. Server times are "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTimeOne() {
        return format("yyyy-MM-dd", new Date());
    }

    /** A server time as milliseconds; 0 when it can't be read. */
    public static long dataOne(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** The month of a time in milliseconds, "MM". */
    public static String getmonth(long millis) {
        return format("MM", new Date(millis));
    }

    /** Month and day of a time in milliseconds, "MM-dd". */
    public static String getmonthdays(long millis) {
        return format("MM-dd", new Date(millis));
    }
}
