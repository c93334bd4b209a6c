/*
 * Has one callback, which takes the same OrderSettlementBean as OrderSettlementView.
 */
package core.common.app.ui.activity.order.contract;

import com.beldario.app.bean.OrderSettlementBean;

import app.mvp.BaseView;

public interface SettlementView extends BaseView {
    void showSettlement(OrderSettlementBean bean);
}
