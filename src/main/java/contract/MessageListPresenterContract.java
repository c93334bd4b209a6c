/*
 * Presenter bound to MessageListViewContract, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface MessageListPresenterContract extends IBasePresenter<MessageListViewContract> {
}
