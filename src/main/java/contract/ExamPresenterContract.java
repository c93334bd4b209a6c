/*
 * Presenter bound to ExamView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ExamPresenterContract extends IBasePresenter<ExamView> {
}
