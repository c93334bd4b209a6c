/*
 * Order service callbacks: the realtime price, order lists and detail, order updates, a load
 * failure message, toll, real-charge and charter charges, and the cancel and status results.
 */
package contract;

import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;
import com.beldario.app.bean.OrderChargeTollBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderStatusBean;

import app.mvp.BaseView;

import java.util.List;

public interface OrderServeView extends BaseView {
    void onRealtimePriceUpdate(String price);

    void onCharterResult(OrderChargeCharterBean charter);

    void onOrderListLoaded(List<OrderDetailBean> orderList);

    /**
     * Its element type differs from onOrderListLoaded's: notice orders arrive as OrderBean items,
     * while the order list uses OrderDetailBean items.
     */
    void onNoticeOrdersLoaded(List<OrderBean> orderList);

    void onOrderDetailLoaded(OrderDetailBean data);

    void onOrderUpdated(String orderId);

    void onOrderLoadFailed(String message);

    void onChargeTollResult(OrderChargeTollBean result);

    void onChargeRealResult(OrderChargeRealBean bean);

    void onCancelOrderResult(boolean cancelResult);

    void onOrderStatusResult(OrderStatusBean result);
}
