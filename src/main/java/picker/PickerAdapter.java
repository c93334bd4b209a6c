package picker;

/**
 * The items a picker wheel shows: how many there are, and the one at each position.
 */
public interface PickerAdapter {

    int getItemCount();

    Object getItem(int index);
}
