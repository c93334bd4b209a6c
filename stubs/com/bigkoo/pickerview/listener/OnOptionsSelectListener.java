// Stand-in for Android-PickerView's OnOptionsSelectListener: the library is not served. Hears the
// confirmed index of each option column (0 for columns not shown).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
