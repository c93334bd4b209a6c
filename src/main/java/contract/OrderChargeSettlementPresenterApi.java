/*
 * Presenter that loads the charge settlement for one order id.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface OrderChargeSettlementPresenterApi extends IBasePresenter<OrderChargeSettlementView> {
    void loadSettlement(String orderId);
}
