/*
 * Presenter bound to OrderPhoneView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface OrderPhoneContract extends IBasePresenter<OrderPhoneView> {
}
