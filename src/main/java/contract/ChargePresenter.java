/*
 * Presenter bound to ChargeView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ChargePresenter extends IBasePresenter<ChargeView> {
}
