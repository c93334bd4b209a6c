/*
 * Receives the test start, status updates for each item by index, and the finish outcome with an
 * error message.
 */
package contract;

import app.mvp.BaseView;

public interface ListeningTestView extends BaseView {
    void onTestFinished(boolean success, String errorMsg);

    void onTestStarted();

    void onTestItemUpdated(int index, int status);
}
