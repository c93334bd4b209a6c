/*
 * Presenter bound to IPaintView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface IPaintPresenter extends IBasePresenter<IPaintView> {
}
