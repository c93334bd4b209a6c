/*
 * Callbacks through which RobDetailsModel delivers order details, car data and play results to the
 * screen.
 */
package com.beldario.app.ui.activity.rob;

import com.beldario.app.bean.OrderDetailsBean;
import com.beldario.app.bean.RobCarBean;

public interface RobDetailsView {

    void setRobDetailsData(OrderDetailsBean.OrderBean orderBean);

    void onFail(String message);

    void setCarData(RobCarBean.CanCarBean can_car);

    /**
     * list is true for result code 1 and false for -3.
     */
    void play(boolean list, String order_id, String message);

    void onErrorNetwork();
    void onNoNetwork();
    void onAglinLogin();
    void onLoadingState(Boolean state);
}
