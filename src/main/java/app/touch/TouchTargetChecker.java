/*
 * Implements TouchCallback by sending each check either to the delegate or to TouchUtils.
 * downPoint and allowTouch are only read here, so callers fill them in before the fallback path
 * runs. allowTouch, true by default, matters only for isTouchInside.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import app.gesture.TouchUtils;
import callback.TouchCallback;

/**
 * Asks the delegate when one is set, otherwise decides from the recorded down point.
 */
public class TouchTargetChecker implements TouchCallback {

    public boolean allowTouch = true;
    public TouchCallback delegate;
    public PointF downPoint;

    @Override
    public boolean isDownInside(View event) {
        if (delegate != null) {
            return delegate.isDownInside(event);
        }
        return TouchUtils.checkDown(event, downPoint);
    }

    @Override
    public boolean isTouchInside(View event) {
        if (delegate != null) {
            return delegate.isTouchInside(event);
        }
        return TouchUtils.checkTouch(event, downPoint, allowTouch);
    }
}
