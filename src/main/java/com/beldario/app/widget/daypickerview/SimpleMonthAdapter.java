/*
 * Creates one MonthView per month, counted from the config's start month, and onBindViewHolder
 * sets each view's year and month. A tap in a MonthView calls the enclosing adapter's onDayTapped,
 * which updates the shared selectedDays, tells the listener and redraws every page. Each MonthView
 * reads selectedDays while drawing, to circle the two ends and band the days between them.
 * daysBetween lists a range by stepping a Calendar one day at a time.
 */
package com.beldario.app.widget.daypickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One calendar page per month of a DayPickerView. The first tap picks the start of a range and
 * the next tap on the same or a later day closes it, provided the range length is allowed.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {
    public static final int THEME_COLOR = 0xFF1272F4;
    public static final int RANGE_COLOR = 0x331272F4;
    public static final int TEXT_COLOR = 0xFF333333;
    /**
     * Column i holds the week day for Calendar DAY_OF_WEEK i + 1, matching firstWeekDay below, so
     * the columns start on Sunday.
     */
    public static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * A calendar day; month is 0-based, as in Calendar.
     */
    public static class DayItem implements Comparable<DayItem> {
        public final int year;
        public final int month;
        public final int day;

        public DayItem(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            return toCalendar().getTime();
        }

        public final Calendar toCalendar() {
            Calendar calendar = Calendar.getInstance();
            // clear removes the time of day that getInstance carries, so two items for the same
            // day give equal Dates.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar;
        }

        @Override
        public int compareTo(DayItem other) {
            // Packs each date into one int, with 32 slots per month (more than any month's days)
            // and 12 months per year, so the order is calendar order; for example 2024 month 0 day
            // 31 gives 777247 and 2024 month 1 day 1 gives 777249.
            return Integer.compare((year * 12 + month) * 32 + day, (other.year * 12 + other.month) * 32 + other.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DayItem && compareTo((DayItem) o) == 0;
        }

        @Override
        public int hashCode() {
            // Uses the same key as compareTo, so items that are equal also hash equally.
            return (year * 12 + month) * 32 + day;
        }
    }

    /**
     * The two ends of a range; last is null while only the first day is picked.
     */
    public static class SelectedDays<K> {
        public K first;
        public K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        public final MonthView monthView;

        public MonthHolder(MonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    public final Context context;
    public final DayPickerView.DayPickerConfig config;
    public final OnDaySelectListener listener;
    /**
     * Shared by every month view. When the config supplies an object, that same object is used, so
     * the caller sees taps update it in place.
     */
    public final SelectedDays<DayItem> selectedDays;

    public SimpleMonthAdapter(Context context, DayPickerView.DayPickerConfig config, OnDaySelectListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.selectedDays = config.selectedDays != null ? config.selectedDays : new SelectedDays<>();
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MonthView monthView = new MonthView(context);
        monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(monthView);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar rolls months above 11 into the next year; yearStart 2024, monthStart 10 and
        // position 3 give month 13, which reads back as 2025 month 1.
        calendar.set(config.yearStart, config.monthStart + position, 1);
        holder.monthView.setMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
    }

    @Override
    public int getItemCount() {
        return config.monthCount;
    }

    public void onDayTapped(DayItem day) {
        DayItem first = selectedDays.getFirst();
        // A tap starts a new range when nothing is picked yet, when a range is already closed, or
        // when the tapped day lies before the first day.
        if (first == null || selectedDays.getLast() != null || day.compareTo(first) < 0) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
            if (listener != null) {
                listener.onFirstDayTapped(day);
            }
        } else {
            // Tapping the first day again counts as a range of one day.
            List<DayItem> days = daysBetween(first, day);
            // Example: with leastDaysNum 2, a second tap on the same day gives 1 day, so both ends
            // are cleared and TOO_FEW_DAYS is reported.
            if (days.size() < config.leastDaysNum || days.size() > config.mostDaysNum) {
                selectedDays.setFirst(null);
                selectedDays.setLast(null);
                if (listener != null) {
                    listener.onSelectionReset(days.size() < config.leastDaysNum
                            ? OnDaySelectListener.ResetReason.TOO_FEW_DAYS
                            : OnDaySelectListener.ResetReason.TOO_MANY_DAYS);
                }
            } else {
                selectedDays.setLast(day);
                if (listener != null) {
                    listener.onRangeSelected(days);
                }
            }
        }
        // Every page is refreshed because the range, or a cleared one, may span several months.
        notifyDataSetChanged();
    }

    /**
     * Every day from first to last, both included.
     */
    public final List<DayItem> daysBetween(DayItem first, DayItem last) {
        List<DayItem> days = new ArrayList<>();
        Calendar calendar = first.toCalendar();
        DayItem item = first;
        // Stepping a Calendar carries over month and year ends; when first is after last, the list
        // comes back empty.
        while (item.compareTo(last) <= 0) {
            days.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            item = new DayItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /**
     * Title, week-day header and a grid of the month's days, with the selected range marked.
     */
    public class MonthView extends View {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final float density;
        public final float titleHeight;
        public final float weekHeight;
        public final float rowHeight;
        public int year;
        public int month;
        /**
         * Column 0 to 6 of the month's first day, from DAY_OF_WEEK - 1.
         */
        public int firstWeekDay;
        public int dayCount;

        public MonthView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            titleHeight = 44 * density;
            weekHeight = 28 * density;
            rowHeight = 48 * density;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        public void setMonth(int year, int month) {
            this.year = year;
            this.month = month;
            Calendar calendar = new DayItem(year, month, 1).toCalendar();
            firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            requestLayout();
            invalidate();
        }

        public final int rowCount() {
            // Rounds up to whole weeks; a month starting in column 5 with 31 days needs (5 + 31 +
            // 6) / 7 = 6 rows.
            return (firstWeekDay + dayCount + 6) / 7;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height comes only from the title, the header and the row count, whatever height
            // the parent asks for.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    (int) (titleHeight + weekHeight + rowCount() * rowHeight));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            paint.setColor(TEXT_COLOR);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(16 * density);
            // The month is shown 1-based here.
            canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight * 0.65f, paint);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(13 * density);
            paint.setColor(Color.GRAY);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK_DAYS[i], cellWidth * (i + 0.5f), titleHeight + weekHeight * 0.65f, paint);
            }
            DayItem first = selectedDays.getFirst();
            DayItem last = selectedDays.getLast();
            for (int day = 1; day <= dayCount; day++) {
                // The cell index counts from the grid's top left; with firstWeekDay 3, day 10 is
                // cell 12, which is column 5 of row 1.
                int cell = firstWeekDay + day - 1;
                float left = cellWidth * (cell % 7);
                float top = titleHeight + weekHeight + rowHeight * (cell / 7);
                float cx = left + cellWidth / 2;
                float cy = top + rowHeight / 2;
                DayItem item = new DayItem(year, month, day);
                boolean isEnd = item.equals(first) || item.equals(last);
                // Both ends must be set, and the comparisons are strict, so the ends get a circle
                // rather than the band.
                boolean inRange = first != null && last != null
                        && item.compareTo(first) > 0 && item.compareTo(last) < 0;
                if (inRange) {
                    paint.setColor(RANGE_COLOR);
                    canvas.drawRect(left, top + 4 * density, left + cellWidth, top + rowHeight - 4 * density, paint);
                }
                if (isEnd) {
                    paint.setColor(THEME_COLOR);
                    canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) / 2 - 2 * density, paint);
                }
                paint.setTextSize(15 * density);
                paint.setColor(isEnd ? Color.WHITE : TEXT_COLOR);
                canvas.drawText(String.valueOf(day), cx, cy + 5 * density, paint);
                if (isEnd && !TextUtils.isEmpty(config.defTag)) {
                    paint.setTextSize(9 * density);
                    canvas.drawText(config.defTag, cx, cy + 16 * density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Taking ACTION_DOWN is what lets this view receive the matching ACTION_UP.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                float gridTop = titleHeight + weekHeight;
                if (event.getY() >= gridTop) {
                    // Capped at 6 so a touch on the very right edge does not land in an eighth
                    // column.
                    int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = (int) ((event.getY() - gridTop) / rowHeight);
                    // Reverses the drawing layout; a value outside 1 to dayCount means an empty
                    // cell before the first day or after the last.
                    int day = row * 7 + column - firstWeekDay + 1;
                    if (day >= 1 && day <= dayCount) {
                        performClick();
                        onDayTapped(new DayItem(year, month, day));
                    }
                }
                return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
