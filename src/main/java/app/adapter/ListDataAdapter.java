/*
 * Presents a list as picker items by position. getItem returns the element at an in-range index
 * and an empty string otherwise. getItemCount follows the list's current size.
 */
package app.adapter;

import java.util.List;

public class ListDataAdapter<T> implements picker.PickerAdapter {

    public List<T> items;

    public ListDataAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

}
