/*
 * Receives exam items and exam results as two separate lists, each through its own callback.
 */
package contract;

import com.beldario.app.bean.ClassroomExamItemBean;
import com.beldario.app.bean.ClassroomExamResultBean;

import app.mvp.BaseView;

import java.util.List;

public interface ExamResultListView extends BaseView {
    void onExamItemsLoaded(List<ClassroomExamItemBean> items);

    void onResultsLoaded(List<ClassroomExamResultBean> results);
}
