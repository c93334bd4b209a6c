/*
 * Screen callbacks for grabbing an order: the grab result bean, or the id handed to onOrderRobbed.
 */
package common.driver.core.mvp.activity.dialog;

import com.beldario.app.bean.OrderGrabbingBean;

import app.mvp.BaseView;

public interface OrderMsgRushView extends BaseView {
    void onGrabResult(OrderGrabbingBean orderGrabbingBean);

    void onOrderRobbed(String orderId);
}
