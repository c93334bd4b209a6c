/*
 * Navigation callbacks: order id changes, the realtime price, submitNaviRecord with no argument,
 * and toll, real-charge, charter and status beans. The price, toll, real-charge and status methods
 * match OrderServeView's, but the charter method there is named onCharterResult.
 */
package contract;

import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderStatusBean;

import app.mvp.BaseView;

public interface NaviView extends BaseView {
    void onOrderIdChanged(String orderId);

    void onRealtimePriceUpdate(String price);

    void submitNaviRecord();

    void onChargeTollResult(OrderChargeTollBean bean);

    void onOrderStatusResult(OrderStatusBean bean);

    void onChargeRealResult(OrderChargeRealBean bean);

    void onChargeCharterResult(OrderChargeCharterBean bean);
}
