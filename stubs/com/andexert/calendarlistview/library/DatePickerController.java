// Stand-in for calendarlistview's DatePickerController (com.andexert.calendarlistview.library): the
// library is not served. What a DayPickerView reports about the days picked on it.
package com.andexert.calendarlistview.library;

import java.util.List;

public interface DatePickerController {

    /** Why a second tap cleared the selection instead of closing a range. */
    enum FailEven {
        TOO_FEW_DAYS, TOO_MANY_DAYS
    }

    void alertSelectedFail(FailEven even);

    /** A tap that starts a new range. */
    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay selectedDay);

    /** Every day of the closed range, first to last. */
    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> days);
}
