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

    /**
     * MainPresenter reports under the names below; each hands on to the screen method above that
     * does that job.
     */
    default void onUploadInfoResult(boolean success, String message) {
        onVerifyResult(success, message);
    }

    default void onCheckCourseResult(int drivingState, boolean success) {
        showDrivingChange(drivingState, success);
    }

    default void showStudyCourseTip() {
        showStudyDialog();
    }

    default void playTip() {
        onCarOutTip();
    }

    default void onDrivingDetect(Boolean passed) {
        onFaceVerifyResult(passed);
    }

    default void onDrivingCurrent(Integer drivingState) {
        showDrivingCurrent(drivingState);
    }

    default void onRequestPermission(String orderNo) {
        onOrderNoChanged(orderNo);
    }
}
