/*
 * Presenter bound to ProblemView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ProblemPresenter extends IBasePresenter<ProblemView> {
}
