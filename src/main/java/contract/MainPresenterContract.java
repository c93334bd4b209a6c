/*
 * Presenter bound to MainView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface MainPresenterContract extends IBasePresenter<MainView> {
}
