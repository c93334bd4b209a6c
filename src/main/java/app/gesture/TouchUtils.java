package app.gesture;

import android.graphics.PointF;
import android.view.View;

/**
 * Hit tests of a recorded down point, given in the view's own coordinates.
 */
public class TouchUtils {

    /**
     * True when the point lies within the view's bounds; a missing point is outside.
     */
    public static boolean checkDown(View view, PointF downPoint) {
        return downPoint != null
                && downPoint.x >= 0 && downPoint.x <= view.getWidth()
                && downPoint.y >= 0 && downPoint.y <= view.getHeight();
    }

    /**
     * As checkDown, and only while touches are allowed.
     */
    public static boolean checkTouch(View view, PointF downPoint, boolean allowTouch) {
        return allowTouch && checkDown(view, downPoint);
    }
}
