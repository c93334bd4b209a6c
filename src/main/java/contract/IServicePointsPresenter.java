/*
 * Presenter bound to IServicePointsView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IServicePointsPresenter extends IBasePresenter<IServicePointsView> {
}
