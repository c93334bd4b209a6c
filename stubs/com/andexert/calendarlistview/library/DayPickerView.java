// Stand-in for calendarlistview's DayPickerView (com.andexert.calendarlistview.library): the library is
// not served. It hands on to the app's own day picker (com.beldario.app.widget.daypickerview), which
// draws the months and picks the range; this class only translates the library's names.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;

import com.beldario.app.widget.daypickerview.OnDaySelectListener;
import com.beldario.app.widget.daypickerview.SimpleMonthAdapter.DayItem;

import java.util.ArrayList;
import java.util.List;

public class DayPickerView extends com.beldario.app.widget.daypickerview.DayPickerView {

    /** The months shown (the month 0-based), the allowed range length, and a preselected range. */
    public static class DataModel {
        public int yearStart;
        public int monthStart;
        public int monthCount = 12;
        public String defTag;
        public int leastDaysNum = 1;
        public int mostDaysNum = Integer.MAX_VALUE;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(DataModel model, DatePickerController controller) {
        DayPickerConfig config = new DayPickerConfig();
        config.yearStart = model.yearStart;
        config.monthStart = model.monthStart;
        config.monthCount = model.monthCount;
        config.defTag = model.defTag;
        config.leastDaysNum = model.leastDaysNum;
        config.mostDaysNum = model.mostDaysNum;
        if (model.selectedDays != null) {
            config.selectedDays = new SimpleMonthAdapter.SelectedDays<>();
            config.selectedDays.setFirst(model.selectedDays.getFirst());
            config.selectedDays.setLast(model.selectedDays.getLast());
        }
        setup(config, new OnDaySelectListener() {
            @Override
            public void onSelectionReset(ResetReason reason) {
                controller.alertSelectedFail(DatePickerController.FailEven.valueOf(reason.name()));
            }

            @Override
            public void onFirstDayTapped(DayItem day) {
                controller.onDayOfMonthSelected(toCalendarDay(day));
            }

            @Override
            public void onRangeSelected(List<DayItem> days) {
                List<SimpleMonthAdapter.CalendarDay> list = new ArrayList<>();
                for (DayItem day : days) {
                    list.add(toCalendarDay(day));
                }
                controller.onDateRangeSelected(list);
            }
        });
    }

    private static SimpleMonthAdapter.CalendarDay toCalendarDay(DayItem day) {
        return new SimpleMonthAdapter.CalendarDay(day.year, day.month, day.day);
    }
}
