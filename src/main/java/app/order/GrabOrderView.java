/*
 * Callbacks through which the grab-order screen shows order details from an OrderGrabbingBean or
 * an error text.
 */
package app.order;

import com.beldario.app.bean.OrderGrabbingBean;

import app.mvp.BaseView;

public interface GrabOrderView extends BaseView {

    void showOrderInfo(OrderGrabbingBean orderGrabbingBean);

    void showError(String error);
}
