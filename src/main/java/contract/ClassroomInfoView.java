/*
 * Receives countdown ticks, a camera photo message, an updated image URL, the study result and a
 * loaded exam.
 */
package contract;

import com.beldario.app.bean.ClassroomExamBean;

import app.mvp.BaseView;

public interface ClassroomInfoView extends BaseView {
    void onCountDownTick(long l);

    void onCameraPhotoTaken(String msg);

    void onCameraImageUpdated(String url);

    void onStudyResult(boolean result);

    void onExamLoaded(ClassroomExamBean bean);
}
