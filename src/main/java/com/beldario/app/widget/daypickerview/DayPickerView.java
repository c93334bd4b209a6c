package com.beldario.app.widget.daypickerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list of month calendars for picking a range of days.
 */
public class DayPickerView extends RecyclerView {

    public static class DayPickerConfig {
        /**
         * First month shown; the month is 0-based, as in Calendar.
         */
        public int yearStart;
        public int monthStart;
        public int monthCount = 12;
        /**
         * Allowed length of a range in days, both ends counted.
         */
        public int leastDaysNum = 1;
        public int mostDaysNum = Integer.MAX_VALUE;
        /**
         * Label drawn under the two ends of the range; blank for none.
         */
        public String defTag;
        /**
         * Range shown as selected at the start; may be null.
         */
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.DayItem> selectedDays;
    }

    public SimpleMonthAdapter adapter;

    public DayPickerView(@NonNull Context context) {
        this(context, null);
    }

    public DayPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /**
     * Shows the months of config and scrolls to the month of a preselected first day.
     */
    public void setup(DayPickerConfig config, OnDaySelectListener listener) {
        adapter = new SimpleMonthAdapter(getContext(), config, listener);
        setAdapter(adapter);
        SimpleMonthAdapter.DayItem first = adapter.selectedDays.getFirst();
        if (first != null) {
            int position = (first.year - config.yearStart) * 12 + first.month - config.monthStart;
            if (position > 0 && position < config.monthCount) {
                scrollToPosition(position);
            }
        }
    }
}
