/*
 * Has one callback, which hands over an OrderChargeSettlementBean to show.
 */
package contract;

import com.beldario.app.bean.OrderChargeSettlementBean;

import app.mvp.BaseView;

public interface OrderChargeSettlementView extends BaseView {
    void showSettlement(OrderChargeSettlementBean bean);
}
