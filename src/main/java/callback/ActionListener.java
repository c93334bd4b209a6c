package callback;

import androidx.annotation.NonNull;

import component.Action;

/**
 * Callback method to be invoked with an action.
 */
public interface ActionListener {
    /**
     * On action.
     *
     * @param action the action
     */
    void onAction(@NonNull Action action);
}
