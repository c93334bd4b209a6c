/*
 * View contract that shows a message and switches a loading state on or off.
 */
package app.mvp;

import app.mvp.BaseView;

public interface StatusView extends BaseView {
    void showMessage(String message);

    void setLoading(boolean isLoading);
}
