/*
 * Presenter bound to IOrderSelectorView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IOrderSelectorPresenter extends IBasePresenter<IOrderSelectorView> {
}
