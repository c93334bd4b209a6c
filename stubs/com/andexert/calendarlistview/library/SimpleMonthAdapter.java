// Stand-in for calendarlistview's SimpleMonthAdapter (com.andexert.calendarlistview.library): the library
// is not served. Only its day and selected-range types are used; they are the app's own day picker's.
package com.andexert.calendarlistview.library;

public class SimpleMonthAdapter {

    /** A day; the month is 0-based, as in Calendar. */
    public static class CalendarDay extends com.beldario.app.widget.daypickerview.SimpleMonthAdapter.DayItem {

        public CalendarDay(int year, int month, int day) {
            super(year, month, day);
        }
    }

    public static class SelectedDays<K> extends com.beldario.app.widget.daypickerview.SimpleMonthAdapter.SelectedDays<K> {
    }
}
