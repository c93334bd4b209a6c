package callback;

import androidx.annotation.NonNull;

import component.Action;

/**
 * Callback method to be invoked with a result.
 */
public interface ResultListener {
    /**
     * On result.
     *
     * @param result the result
     */
    void onResult(@NonNull Action result);
}
