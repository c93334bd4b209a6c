/*
 * Exposes the inclusive integer range start..end as picker items. Index i maps to start + i, so
 * 3..5 gives 3, 4 and 5, and any out-of-range index gives 0.
 */
package app.adapter;

public class IntRangeAdapter implements picker.PickerAdapter {
    public int start;
    public int end;

    public IntRangeAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int getItemCount() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemCount()) {
            return start + index;
        }
        return 0;
    }
}
