/*
 * Receives an OrderSettlementBean, the type that both getSettlement calls return.
 */
package common.support.core.contract.activity.order;

import com.beldario.app.bean.OrderSettlementBean;

import app.mvp.BaseView;

public interface OrderSettlementView extends BaseView {
    void showSettlement(OrderSettlementBean entity);
}
