/*
 * Builds a two-wheel hour and minute picker and reports the chosen zero-padded hour and minute
 * strings to a listener. The first choices start at the current time of day, and the day ends at
 * 24:00 minus a delay in minutes. showPicker stores its arguments, initTimeOptions recomputes the
 * start and end times and refills the shared hourOptions and minuteOptions lists, and selectTime
 * sets the initial wheel positions. The picker view is built once and given those lists on every
 * show. hourPos and minutePos persist across shows, so a later show falls back to the last
 * selection when its tags are not found.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.beldario.app.R;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class TimeOptionsPicker {
    public static final String TAG = "e0";

    public interface OptionsSelectListener {
        /**
         * Called when an hour and a minute are selected.
         */
        void onOptionsSelect(String hour, String minute);
    }

    private final OptionsSelectListener listener;

    /**
     * Creates a new instance.
     *
     */
    public TimeOptionsPicker(OptionsSelectListener listener) {
        this.listener = listener;
    }

    private OptionsPickerView pickerView;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int intervalMinutes;
    private int startDelayMinutes;
    private int startDelayHours;
    private List<String> hourOptions;
    private List<List<String>> minuteOptions;
    private int hourPos;
    private int minutePos;
    private boolean isAddNowDay; // 起始时间仍落在当天的可选范围内
    private boolean isFirstDayPartial;

    /**
     * Dismisses picker.
     */
    public void dismissPicker() {
        // Only a showing picker is dropped. Clearing the reference makes the next showPicker build
        // a new view, which is the only time the context, title and select callback are applied.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
            pickerView = null;
        }
    }

    private List<String> buildHourOptions() {
        final List<String> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(StringUtils.padInt(hour, 2));
        }
        return hours;
    }

    private List<String> buildHoursFromStart() {
        final List<String> hours = new ArrayList<>();
        int startHourValue = startHour;
        // When the start minute is past the end minute, the list starts at the next hour. For
        // example, a start of 10:40 with an end of 22:30 lists 11 to 23. When the start hour is at
        // or past the end hour and the start minute is past the end minute, the list restarts from
        // 00.
        if (startHourValue >= endHour) {
            if (startMinute > endMinute) {
                startHourValue = 0;
            }
        } else if (startMinute > endMinute) {
            startHourValue += 1;
        }
        for (int hour = startHourValue; hour < 24; hour++) {
            hours.add(StringUtils.padInt(hour, 2));
        }
        return hours;
    }

    private List<String> buildMinuteOptions() {
        // An interval of 15 gives 00, 15, 30, 45. An interval of 7 gives 8 entries ending at 49. A
        // zero interval throws ArithmeticException, and an interval above 60 gives an empty list.
        final int minuteCount = 60 / intervalMinutes;
        final List<String> minutes = new ArrayList<>();
        for (int index = 0; index < minuteCount; index++) {
            minutes.add(StringUtils.padInt(index * intervalMinutes, 2));
        }
        return minutes;
    }

    private List<List<String>> buildMinuteMatrix() {
        final List<List<String>> minuteRows = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            minuteRows.add(buildMinuteOptions());
        }
        return minuteRows;
    }

    private List<String> buildFirstHourMinuteOptions() {
        int startMinuteIndex;
        // This trims the first hour's minutes. With interval 10 and end minute 30, a start minute
        // of 15 gives (15+60-30)/10 = 4, which keeps 40 and 50. A start minute of 40 is an exact
        // multiple and past the end minute, so it gives (40-30)/10-1 = 0 and keeps the whole hour.
        if (startMinute > endMinute) {
            if (startMinute % intervalMinutes != 0) {
                startMinuteIndex = (startMinute - endMinute) / intervalMinutes;
            } else {
                startMinuteIndex = (startMinute - endMinute) / intervalMinutes - 1;
            }
        } else if (startMinute % intervalMinutes != 0) {
            startMinuteIndex = (startMinute + 60 - endMinute) / intervalMinutes;
        } else {
            startMinuteIndex = (startMinute + 60 - endMinute) / intervalMinutes - 1;
        }
        final int minuteCount = 60 / intervalMinutes;
        final List<String> minutes = new ArrayList<>();
        for (int index = startMinuteIndex; index < minuteCount; index++) {
            minutes.add(StringUtils.padInt(index * intervalMinutes, 2));
        }
        return minutes;
    }

    private List<List<String>> buildFirstHourMinuteMatrix() {
        // This uses the same start-hour rule as buildHoursFromStart, so row 0 holds the trimmed
        // minutes for the first listed hour and rowCount equals that hour list's size.
        int startHourValue = startHour;
        if (startHourValue >= endHour) {
            if (startMinute > endMinute) {
                startHourValue = 0;
            }
        } else if (startMinute > endMinute) {
            startHourValue += 1;
        }
        final int rowCount = 24 - startHourValue;
        final List<List<String>> minuteRows = new ArrayList<>();
        for (int row = 0; row < rowCount; row++) {
            if (row == 0) {
                minuteRows.add(buildFirstHourMinuteOptions());
            } else {
                minuteRows.add(buildMinuteOptions());
            }
        }
        return minuteRows;
    }

    private List<String> buildHourOptionsForDay() {
        final List<String> hours = new ArrayList<>();
        // The list starts at the current hour only when the start still falls within today's range
        // and the caller asked for a partial first day. Otherwise all 24 hours are listed.
        if (isAddNowDay && isFirstDayPartial) {
            hours.addAll(buildHoursFromStart());
        } else {
            hours.addAll(buildHourOptions());
        }
        return hours;
    }

    private List<List<String>> buildDayMinuteMatrix(int dayCount) {
        final List<List<String>> minuteRows = new ArrayList<>();
        // Row i of minuteOptions is the minute list for hour option i, because the picker looks
        // rows up by the first wheel's index.
        if (isAddNowDay && isFirstDayPartial) {
            minuteRows.addAll(buildFirstHourMinuteMatrix());
        }
        for (int index = 1; index < dayCount; index++) {
            minuteRows.addAll(buildMinuteMatrix());
        }
        return minuteRows;
    }

    private void initTimeOptions() {
        final Calendar calendar = Calendar.getInstance();
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // startDelayHours is added as days of the month. The time of day is unchanged, so
        // startHour and startMinute are the current hour and minute.
        calendar.add(Calendar.DAY_OF_MONTH, startDelayHours);
        final int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);
        LogUtils.logErrorWithTag(TAG, "----initTimeOptionsData----currentDay=" + currentDay + "=startDay=" + startDay + "=startHour=" + startHour + "=startMin=" + startMinute);
        // 结束时间为当天 24:00 往前推 startDelayMinutes
        if (startDelayMinutes % 60 == 0) {
            endHour = 23 - (startDelayMinutes / 60) + 1;
            endMinute = 0;
        } else {
            endHour = 23 - (startDelayMinutes / 60);
            endMinute = 60 - startDelayMinutes % 60;
        }
        LogUtils.logErrorWithTag(TAG, "----initTimeOptionsData----endHour=" + endHour + "=endMin=" + endMinute);
        // This is true only when the shifted date falls on the same day of the month and the start
        // time is not later than the end time.
        isAddNowDay = currentDay == startDay
                && (startHour < endHour || (startHour == endHour && startMinute <= endMinute));

        LogUtils.logErrorWithTag(TAG, "----initTimeOptionsData----isAddNowDay=" + isAddNowDay + "=startDelayHour=" + startDelayHours + "=startDelayMin=" + startDelayMinutes);

        // The lists are cleared and refilled in place rather than replaced, so the instances
        // already given to the picker view keep the same identity.
        if (hourOptions == null) {
            hourOptions = new ArrayList<>();
            minuteOptions = new ArrayList<>();
        } else {
            hourOptions.clear();
            minuteOptions.clear();
        }
        hourOptions.addAll(buildHourOptionsForDay());
        minuteOptions.addAll(buildDayMinuteMatrix(hourOptions.size()));
    }

    private void selectTime(String hourTag, String minuteTag) {
        LogUtils.logErrorWithTag(TAG, "----setOptionsPos----hour=" + hourTag + "=min=" + minuteTag);
        // When a tag is blank or not in the lists, the previous position is kept. The minute tag
        // is matched only within the row of the hour that was found.
        if (!StringUtils.isBlank(hourTag) && hourOptions.contains(hourTag)) {
            hourPos = hourOptions.indexOf(hourTag);
            if (!StringUtils.isBlank(minuteTag) && minuteOptions.get(hourPos).contains(minuteTag)) {
                minutePos = minuteOptions.get(hourPos).indexOf(minuteTag);
            }
        }
        LogUtils.logErrorWithTag(TAG, "----setOptionsPos----optionsPos1=" + hourPos + "=optionsPos2=" + minutePos);
    }

    /**
     * Shows picker.
     */
    public void showPicker(final Context context, int intervalMinutes, int startDelayMinutes, int startDelayHours, boolean isFirstDayPartial, String timeLabel, String hourTag, String minuteTag) {
        LogUtils.logErrorWithTag(TAG, "----showPickerView----optionsPos1=" + hourPos + "=optionsPos2=" + minutePos);
        this.intervalMinutes = intervalMinutes;
        this.startDelayMinutes = startDelayMinutes;
        this.startDelayHours = startDelayHours;
        this.isFirstDayPartial = isFirstDayPartial;
        initTimeOptions();
        selectTime(hourTag, minuteTag);

        // The view is reused while it exists. A new context or timeLabel passed to a later call
        // has no effect until dismissPicker clears it.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // These positions are remembered so that the next showPicker preselects this
                    // choice when its tags do not match.
                    hourPos = options1;
                    minutePos = options2;
                    String options1Item = hourOptions.get(options1);
                    String options2Item = minuteOptions.get(options1).get(options2);

                    LogUtils.logErrorWithTag(TAG, "----showPickerView----onOptionsSelect=options1Item=" + options1Item + "=options2Item=" + options2Item);
                    if (listener != null) {
                        listener.onOptionsSelect(options1Item, options2Item);
                    }
                }
            })
                    .setTitleText(timeLabel)
                    .setSubtitleText("当地时间")
                    .isCenterLabel(true)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0f)
                    .setTextColorCenter(context.getResources().getColor(R.color.black))
                    .setDividerType(WheelView.DividerType.WRAP)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .isAlphaGradient(true)
                    .build();
        }
        // The rebuilt lists and positions are applied on every show, so a reused view reflects the
        // current time range.
        pickerView.setPicker(hourOptions, minuteOptions);
        pickerView.setSelectOptions(hourPos, minutePos);
        pickerView.show();
    }
}
