/*
 * Presenter bound to OrderReassignmentView, adding no methods beyond IBasePresenter.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface OrderReassignmentPresenterInterface extends IBasePresenter<OrderReassignmentView> {
}
