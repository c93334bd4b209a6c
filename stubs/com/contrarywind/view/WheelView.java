// Stand-in for Android-PickerView's WheelView: the library is not served. The stand-in pickers show
// android.widget.NumberPicker wheels instead, so only the divider style type the builders take is
// here.
package com.contrarywind.view;

public class WheelView {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
