/*
 * Callbacks the home screen takes from its presenter: home data, advertisements, classroom config,
 * refresh state, agreement dialog visibility, removal of a payment item by position, charter or
 * real-time charges for an order number, and a URL for entering the pay password.
 */
package home;

import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.ClassroomConfigBean;
import com.beldario.app.bean.HomeBean;
import com.beldario.app.bean.OrderChargeCharterBean;
import com.beldario.app.bean.OrderChargeRealBean;

import app.mvp.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void showHomeData(HomeBean homeBean);

    void showAdvertisements(AdvertisementBean advertisement);

    void setRefreshing(boolean refreshing);

    void showClassroomConfig(List<ClassroomConfigBean> configs);

    void onAgreementDialogVisible(boolean visible);

    void onPaymentItemRemoved(int position);

    void showCharterCharge(String orderNo, OrderChargeCharterBean charge);

    void showRealCharge(String orderNo, OrderChargeRealBean charge);

    void onPayPasswordInput(String url);
}
