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

    void onNoticeOrdersLoaded(List<OrderBean> orderList);

    void onOrderDetailLoaded(OrderDetailBean data);

    void onOrderUpdated(String orderId);

    void onOrderLoadFailed(String message);

    void onChargeTollResult(OrderChargeTollBean result);

    void onChargeRealResult(OrderChargeRealBean bean);

    void onCancelOrderResult(boolean cancelResult);

    void onOrderStatusResult(OrderStatusBean result);

    /**
     * OrderServePresenter reports under the names below; each hands on to the screen method above
     * that does that job.
     */
    default void showOrderList(List<OrderDetailBean> orderList) {
        onOrderListLoaded(orderList);
    }

    default void showOrderDetail(OrderDetailBean data) {
        onOrderDetailLoaded(data);
    }

    /**
     * After a grab, won or lost, the swipe is reset and the order reloaded.
     */
    default void onOrderGrabbed(String orderId) {
        onOrderLoadFailed(orderId);
    }

    default void showItinerary(List<OrderBean> orderList) {
        onNoticeOrdersLoaded(orderList);
    }

    default void showRealCharge(OrderChargeRealBean bean) {
        onChargeRealResult(bean);
    }

    default void showTollCharge(OrderChargeTollBean result) {
        onChargeTollResult(result);
    }

    default void showCharterCharge(OrderChargeCharterBean charter) {
        onCharterResult(charter);
    }

    default void showOrderStatus(OrderStatusBean result) {
        onOrderStatusResult(result);
    }

    default void setUpdating(boolean cancelResult) {
        onCancelOrderResult(cancelResult);
    }

    default void onPriceUpdated(String price) {
        onRealtimePriceUpdate(price);
    }

    default void onOrderStatusPushed(String orderId) {
        onOrderUpdated(orderId);
    }
}
