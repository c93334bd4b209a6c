/*
 * Presenter bound to IAgreementView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IAgreementPresenter extends IBasePresenter<IAgreementView> {
}
