/*
 * Fetches and saves order-acceptance settings. Each call follows the same chain: get the API
 * service, apply the shared scheduler transformer, bind to the presenter's lifecycle, and
 * subscribe with a ResponseObserver built around the view. Each onSuccess hands the result to a
 * matching view callback.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.SettingBean;

import common.support.core.net.ApiClient;
import common.support.core.net.ResponseObserver;
import common.support.core.net.SchedulerTransformer;
import common.support.core.contract.activity.order.OrderSettingView;
import common.support.core.util.UserManager;

import java.util.Map;

public class OrderSettingPresenter extends RxPresenter<OrderSettingView> implements IBasePresenter {
    public OrderSettingPresenter(OrderSettingView view) {
        super(view);
    }

    /**
     * The user id is read from UserManager at the moment of the call.
     */
    public void loadSetting() {
        ApiClient.getInstance()
                .getService()
                .getOrderSetting(UserManager.getUserId())
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<SettingBean>(getView()) {
                    @Override
                    public void onSuccess(SettingBean entity) {
                        // OrderSettingPresenter.this reaches the presenter's getView from inside
                        // the anonymous observer.
                        OrderSettingPresenter.this.getView().showSetting(entity);
                    }
                });
    }

    /**
     * The query map is sent as it arrives; OrderSettingActivity.saveSetting builds it.
     */
    public void saveSetting(Map<String, String> query) {
        ApiClient.getInstance()
                .getService()
                .saveOrderSetting(query)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<SettingBean>(getView()) {
                    @Override
                    public void onSuccess(SettingBean entity) {
                        OrderSettingPresenter.this.getView().showSaveResult(entity == null);
                    }
                });
    }
}
