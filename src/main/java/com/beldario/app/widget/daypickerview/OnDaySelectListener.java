package com.beldario.app.widget.daypickerview;

import java.util.List;

/**
 * What happens to a date range picked on a DayPickerView.
 */
public interface OnDaySelectListener {

    /**
     * Why a second tap cleared the selection instead of closing a range.
     */
    enum ResetReason {
        TOO_FEW_DAYS,
        TOO_MANY_DAYS
    }

    void onSelectionReset(ResetReason reason);

    /**
     * A tap that starts a new range.
     */
    void onFirstDayTapped(SimpleMonthAdapter.DayItem day);

    /**
     * Every day of the closed range, first to last.
     */
    void onRangeSelected(List<SimpleMonthAdapter.DayItem> days);
}
