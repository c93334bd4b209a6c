/*
 * Screen callback that displays order information held in an OrderGrabbingBean.
 */
package app.order;

import com.beldario.app.bean.OrderGrabbingBean;

import app.mvp.BaseView;

public interface OrderListView extends BaseView {
    void showOrderInfo(OrderGrabbingBean orderGrabbingBean);
}
