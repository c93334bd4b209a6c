/*
 * Has one callback, which hands over an OrderPhoneBean to show.
 */
package contract;

import com.beldario.app.bean.OrderPhoneBean;

import app.mvp.BaseView;

public interface OrderPhoneView extends BaseView {
    void showOrderPhone(OrderPhoneBean info);
}
