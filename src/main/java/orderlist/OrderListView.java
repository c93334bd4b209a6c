package orderlist;

import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;

import app.mvp.BaseView;

import java.util.List;

/**
 * An order list screen: OrderListPresenter delivers a page of orders, and the outcome of a grab
 * (null after a failed one).
 */
public interface OrderListView extends BaseView {
    void showOrders(List<OrderBean> orders);

    void onGrabResult(OrderGrabbingBean bean);
}
