/*
 * Presenter bound to MessageHomeViewContract, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface MessageHomePresenterContract extends IBasePresenter<MessageHomeViewContract> {
}
