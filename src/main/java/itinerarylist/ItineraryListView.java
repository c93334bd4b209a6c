/*
 * View that shows a list of itineraries and opens the toll charge for a given order id.
 */
package itinerarylist;

import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderChargeTollBean;

import app.mvp.BaseView;

import java.util.List;

public interface ItineraryListView extends BaseView {
    void openCharge(String orderId, OrderChargeTollBean chargeTollBean);

    void showItineraries(List<ItineraryBean> itineraries);
}
