/*
 * Screen callbacks to enable or disable a button, show remaining milliseconds and show a tip.
 */
package app.order;

import app.mvp.BaseView;

public interface OrderStatusView extends BaseView {
    void setButtonEnabled(boolean enabled);
    void showCountdown(long remainingMillis);
    void showTip(String message);
}
