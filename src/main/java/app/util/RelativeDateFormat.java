/*
 * Formats a date relative to now. Today, yesterday and the day before show a period of day and a
 * time, some days earlier in the same week show a weekday name, other dates this year show month
 * and day, and older dates also show the year. The finished text is then wrapped through the
 * mFormat pattern.
 */
package app.util;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示优化
 */
public class RelativeDateFormat extends SimpleDateFormat {

    public RelativeDateFormat() {
        // The three patterns are joined with single spaces and format later splits on spaces, so
        // no pattern may itself contain a space.
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public RelativeDateFormat(String mFormat) {
        this();
        this.mFormat = mFormat;
    }

    public RelativeDateFormat(String yearPattern, String monthDayPattern, String time) {
        super(String.format(locale, "%s %s %s", yearPattern, monthDayPattern, time), locale);
    }

    public RelativeDateFormat(String mFormat, String yearPattern, String monthDayPattern, String time) {
        this(yearPattern, monthDayPattern, time);
        this.mFormat = mFormat;
    }

    public static Locale locale = Locale.CHINA;

    public static String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};

    public static String[] periodNames = {"中午", "凌晨", "早上", "下午", "晚上"};

    /**
     * A String.format pattern applied to the finished text; the default %s leaves it unchanged.
     */
    private String mFormat = "%s";

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo,
                               FieldPosition fieldPosition) {
        StringBuffer format = super.format(date, toAppendTo, fieldPosition);
        // super.format has just set the inherited calendar to the date being formatted, while c2
        // holds the current time.
        Calendar c1 = calendar;
        Calendar c2 = Calendar.getInstance();
        int hour = c1.get(Calendar.HOUR_OF_DAY);
        String[] dces = format.toString().split(" ");
        // Noon maps to index 0; other hours use hour/6+1, so hour 14 gives index 3 and hour 3
        // gives index 1.
        String period = hour == 12 ? periodNames[0] : periodNames[(hour / 6) + 1];
        String time = period + " " + dces[2];
        String timeStamp = dces[1] + " " + time;
        String fullTime = dces[0] + timeStamp;
        // This clears the whole buffer, including anything the caller had already put in
        // toAppendTo.
        format.delete(0, format.length());
        if (c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR)) {
            if (c2.get(Calendar.MONTH) == c1.get(Calendar.MONTH)) {
                // Compares day-of-month numbers only within the same month, so the 9th seen on the
                // 10th gives 1 and the yesterday prefix.
                switch (c2.get(Calendar.DAY_OF_MONTH) - c1.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        format.append(time);
                        break;
                    case 1:
                        format.append("昨天 ");
                        format.append(time);
                        break;
                    case 2:
                        format.append("前天 ");
                        format.append(time);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (c1.get(Calendar.WEEK_OF_MONTH) == c2.get(Calendar.WEEK_OF_MONTH)) {
                            // A Sunday date (DAY_OF_WEEK 1) falls back to the month-day form;
                            // other days index weekNames by DAY_OF_WEEK minus one, so Monday (2)
                            // gives index 1.
                            if (c1.get(Calendar.DAY_OF_WEEK) != 1) {
                                format.append(weekNames[c1.get(Calendar.DAY_OF_WEEK) - 1]);
                                format.append(' ');
                                format.append(time);
                            } else
                                format.append(timeStamp);
                        } else
                            format.append(timeStamp);
                        break;
                    default:
                        format.append(timeStamp);
                        break;
                }
            } else
                format.append(timeStamp);
        } else
            format.append(fullTime);
        // The text formatted through mFormat is appended and the original prefix is then removed,
        // leaving only the wrapped text.
        int lastLength = format.length();
        format.append(String.format(locale, mFormat, format.toString()));
        format.delete(0, lastLength);
        return format;
    }

}
