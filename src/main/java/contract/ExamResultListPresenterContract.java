/*
 * Presenter bound to ExamResultListView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ExamResultListPresenterContract extends IBasePresenter<ExamResultListView> {
}
