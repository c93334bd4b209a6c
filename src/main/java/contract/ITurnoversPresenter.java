/*
 * Presenter bound to ITurnoversView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ITurnoversPresenter extends IBasePresenter<ITurnoversView> {
}
