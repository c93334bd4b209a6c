/*
 * Presenter bound to IViolationListView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IViolationListPresenter extends IBasePresenter<IViolationListView> {
}
