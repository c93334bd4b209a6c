/*
 * Presenter bound to NoticeDetailViewContract, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface NoticeDetailPresenterContract extends IBasePresenter<NoticeDetailViewContract> {
}
