/*
 * Static helpers around Calendar and SimpleDateFormat for formatting, parsing and simple calendar
 * queries. Each call builds a new SimpleDateFormat with the default locale and time zone, so no
 * formatter is shared between threads. Parse failures are handled per method: parseDate throws,
 * parseCalendar and convertDateFormat fall back to the current time, and isToday returns false.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    
    /**
     * 创建日历对象
     */
    public static Calendar createCalendar(int year, int month, int day) {
        // 获取系统时间
        Calendar cal = Calendar.getInstance();
        // 修改时间
        cal.set(year, month, day);
        // month is zero-based as in Calendar (0 is January), and the hour, minute, second and
        // millisecond of the current time are kept.
        return cal;
    }
    
    /**
     * 转换日历对象
     */
    public static Calendar parseCalendar(String dateStr, String pattern) {
        // If parsing fails, the returned Calendar holds the current time.
        Date currentTime = null;
        try {
            currentTime = parseDate(dateStr, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 获取系统时间
        Calendar cal = Calendar.getInstance();
        // 修改时间
        if (currentTime != null) {
            cal.setTime(currentTime);
        }
        return cal;
    }
    
    /**
     * 获取系统当前时间
     */
    public static String nowDateTime() {
        return newDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 获取系统当前时间
     */
    public static String formatNow(String pattern) {
        return newDateFormat(pattern).format(new Date());
    }
    
    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        // Adding 1 turns Calendar's zero-based MONTH into 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }
    
    /**
     * 获取当月的天数
     */
    public static int getLastDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        // roll wraps within the month without changing the month itself, so stepping back from day
        // 1 lands on the month's last day; for example, February of a leap year gives 29.
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        int day = cal.get(Calendar.DATE);
        return day;
    }
    
    /**
     * 获取当前年份
     */
    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }
    
    /**
     * 格式化时间字符串
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = newDateFormat(pattern);
        return sdf.format(date);
    }

    public static SimpleDateFormat newDateFormat(String pattern) {
        // A fresh instance on each call, because SimpleDateFormat keeps mutable state while
        // formatting or parsing.
        return new SimpleDateFormat(pattern);
    }

    public static Date parseDate(String dateStr, String pattern) throws ParseException {
        return newDateFormat(pattern).parse(dateStr);
    }

    /**
     * 转换日期格式，解析失败时使用当前时间
     */
    public static String convertDateFormat(String dateStr, String srcFormat, String desFormat) {
        Date date = null;
        try {
            date = parseDate(dateStr, srcFormat);
        } catch (ParseException e) {
            // An unparsable input becomes the current time instead of an error.
            date = new Date();
        }
        return formatDate(date, desFormat);
    }

    public static String formatDate(String dateStr, String srcFormat, String desFormat) {
        return convertDateFormat(dateStr, srcFormat, desFormat);
    }

    public static List<String> getWeekDates() {
        List<String> dateList = new ArrayList<>();
        // 创建日期格式化对象
        DateFormat dateFormat = newDateFormat("MM-dd");

        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar 中周日 DAY_OF_WEEK = 1 周一DAY_OF_WEEK = 2
        int maxValue = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
        // 回退到本周一的前一天
        for (int i = 0; i < maxValue; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String formattedDate = dateFormat.format(calendar.getTime());
            dateList.add(formattedDate);
        }
        return dateList;
    }

    public static boolean isToday(String createTime) {
        // 将字符串转换为 Calendar 对象
        Calendar orderTimeCalendar = Calendar.getInstance();
        try {
            // Needs the full yyyy-MM-dd HH:mm:ss form; a date-only string fails to parse and gives
            // false.
            orderTimeCalendar.setTime(parseDate(createTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            return false;
        }
        // 获取现在的时间
        Calendar nowCalendar = Calendar.getInstance();
        // 比较日期部分是否相等
        return nowCalendar.get(Calendar.YEAR) == orderTimeCalendar.get(Calendar.YEAR) &&
                nowCalendar.get(Calendar.MONTH) == orderTimeCalendar.get(Calendar.MONTH) &&
                nowCalendar.get(Calendar.DAY_OF_MONTH) == orderTimeCalendar.get(Calendar.DAY_OF_MONTH);
    }
}
