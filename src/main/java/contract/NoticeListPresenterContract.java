/*
 * Presenter bound to NoticeListViewContract, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface NoticeListPresenterContract extends IBasePresenter<NoticeListViewContract> {
}
