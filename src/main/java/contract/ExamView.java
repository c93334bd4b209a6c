/*
 * Has one callback, reporting whether the exam submit succeeded.
 */
package contract;

import app.mvp.BaseView;

public interface ExamView extends BaseView {
    void onExamSubmitted(boolean success);
}
