// Stand-in for Android-PickerView's PickerOptions, the options a builder collects for its picker:
// the library is not served. The stand-in pickers draw with android.widget.NumberPicker, whose look
// is its own, so the look options (item count, line spacing, text size and colour, divider,
// typeface, alpha gradient, centre label) are kept but not applied.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentSubtitle;
    public boolean cancelable = true;
    /** true: a centred dialog; false: a panel at the bottom of the screen. */
    public boolean isDialog;

    /** Options picker: whether each column wraps around. */
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;

    /** Time picker: which of year, month, day, hour, minute, second are shown. */
    public boolean[] type = {true, true, true, false, false, false};
    public boolean cyclic;
    public Calendar startDate;
    public Calendar endDate;

    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public int textSizeContent = 18;
    public int textColorCenter;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public Typeface font;
    public boolean isAlphaGradient;
    public boolean isCenterLabel = true;
}
