/*
 * Presenter for serving orders: detail with a carpool flag, grabbing with a tag id, the itinerary,
 * charges by type, status updates by map or by order id, realtime subscribe and unsubscribe, and a
 * NestedScrollView to bind.
 */
package contract;

import androidx.core.widget.NestedScrollView;

import com.beldario.app.base.IBasePresenter;

import java.util.Map;

public interface OrderServeContract extends IBasePresenter<OrderServeView> {
    void loadOrderDetail(boolean carpool, String orderId);

    void grabOrder(String orderId, String tagId);

    void loadItinerary();

    void loadCharge(int chargeType, String orderId);

    void updateOrderStatus(Map<String, String> params);

    void updateOrderState(String orderId);

    void subscribeRealtime();

    void unsubscribeRealtime();

    void bindScrollView(NestedScrollView scrollView);
}
