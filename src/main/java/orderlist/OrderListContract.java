package orderlist;

import com.beldario.app.base.IBasePresenter;

import app.order.OrderListView;

public interface OrderListContract extends IBasePresenter<OrderListView> {
}
