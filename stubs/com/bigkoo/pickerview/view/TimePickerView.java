// Stand-in for Android-PickerView's TimePickerView: the library is not served. One wheel for each of
// year, month, day, hour, minute and second that the type shows (see BasePickerView). The days follow
// the picked month, years run over the range (1900 to 2100 without one), and a date outside the
// range is moved to its nearer end. Confirm hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        for (int i = 0; i < 6; i++) {
            final String label = LABELS[i];
            wheels[i] = addWheel();
            // Each value on the wheel carries its unit label here; the library's TimePickerView,
            // with isCenterLabel on (its default), draws the label once beside the centre row
            // instead.
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener(onChange);
        }
        setDate(Calendar.getInstance());
    }

    /**
     * A null date throws here, while the library's TimePickerView treats a null date as the
     * current time.
     */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
    }

    private void readWheels() {
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, wheels[0].getValue());
        selected.set(Calendar.MONTH, wheels[1].getValue() - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        selected.set(Calendar.MINUTE, wheels[4].getValue());
        selected.set(Calendar.SECOND, wheels[5].getValue());
        updateWheels();
    }

    private void updateWheels() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        set(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100,
                selected.get(Calendar.YEAR));
        set(1, 1, 12, selected.get(Calendar.MONTH) + 1);
        set(2, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, selected.get(Calendar.MINUTE));
        set(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void set(int column, int min, int max, int value) {
        NumberPicker wheel = wheels[column];
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData() {
        // The listener's view argument is always null in this stub; the library passes the view
        // that was given to show(View).
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
