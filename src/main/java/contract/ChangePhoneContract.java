/*
 * Presenter bound to ChangePhoneView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface ChangePhoneContract extends IBasePresenter<ChangePhoneView> {
}
