/*
 * Presenter bound to OrderReassignmentListView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface OrderReassignmentListPresenterInterface extends IBasePresenter<OrderReassignmentListView> {
}
