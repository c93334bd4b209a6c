/*
 * Address search view: receives the history list, the chosen history item, and cities as
 * CommonBean.
 */
package searchaddress;

import com.beldario.app.bean.AddressHistoryItemBean;
import com.beldario.app.bean.CommonBean;

import app.mvp.BaseView;

import java.util.List;

public interface SearchAddressView extends BaseView {
    void onHistoryLoaded(List<AddressHistoryItemBean> history);

    void onAddressSelected(AddressHistoryItemBean historyItemBean);

    void showCities(List<CommonBean> cities);
}
