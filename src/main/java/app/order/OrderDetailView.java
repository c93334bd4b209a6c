/*
 * Screen callbacks to switch a loading state on or off and show a message.
 */
package app.order;

import app.mvp.BaseView;

public interface OrderDetailView extends BaseView {
    void setLoading(boolean loading);
    void showMessage(String message);
}
