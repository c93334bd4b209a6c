// Stand-in for Android-PickerView's IPickerViewData: the library is not served. An option item that
// gives its own wheel text (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
