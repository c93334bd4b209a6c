package callback;

import android.view.View;

/**
 * Decides whether a touch on a view counts.
 */
public interface TouchCallback {

    /**
     * Whether the touch went down inside the view.
     */
    boolean isDownInside(View view);

    /**
     * Whether the touch counts as a touch on the view.
     */
    boolean isTouchInside(View view);
}
