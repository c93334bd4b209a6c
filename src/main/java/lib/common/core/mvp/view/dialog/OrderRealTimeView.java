/*
 * View that is told the result of grabbing an order, as an OrderGrabbingBean.
 */
package lib.common.core.mvp.view.dialog;

import com.beldario.app.bean.OrderGrabbingBean;

import app.mvp.BaseView;

public interface OrderRealTimeView extends BaseView {
    void onGrabResult(OrderGrabbingBean orderGrabbingBean);
}
