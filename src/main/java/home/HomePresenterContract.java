/*
 * Presenter bound to a HomeView, adding nothing to the base presenter contract.
 */
package home;

import com.beldario.app.base.IBasePresenter;

public interface HomePresenterContract extends IBasePresenter<HomeView> {
}
