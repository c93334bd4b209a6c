/*
 * Screen callbacks for a progress toggle, a countdown in remaining milliseconds, and tip text.
 */
package app.order;

import app.mvp.BaseView;

public interface OrderActionView extends BaseView {
    void setProgressVisible(boolean visible);
    void showCountdown(long remainingMillis);
    void showTip(String message);
}
