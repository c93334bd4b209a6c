/*
 * Main screen callbacks: the verify and face verify outcomes, a car-out tip, a study prompt,
 * driving state values and order number changes.
 */
package contract;

import app.mvp.BaseView;

public interface MainView extends BaseView {
    void onVerifyResult(boolean b, String message);

    void onCarOutTip();

    void showStudyDialog();

    void showDrivingCurrent(int drivingCurrent);

    void onOrderNoChanged(String orderNo);

    void showDrivingChange(int drivingChange, boolean result);

    void onFaceVerifyResult(boolean b);
}
