/*
 * Fetches an order's settlement using the stored token and passes a successful reply to the view's
 * showSettlement. The request runs through the io-to-main transformer from RxSchedulers and is
 * bound with bindToLifecycle.
 */
package com.beldario.app.ui.activity.order.flag;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderSettlementBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderApi;
import core.common.app.ui.activity.order.contract.SettlementView;
import core.common.app.util.AppPrefs;

public class OrderSettlementPresenter extends BaseRxPresenter<SettlementView> implements IBasePresenter<SettlementView> {

    public OrderSettlementPresenter(SettlementView view) {
        super(view);
    }

    //请求结算信息
    public void requestSettlement(String serialNum) {
        // Only onSuccess is overridden, so errors go to BaseObserver's own handling with the view.
        // serialNum is the order id the activity read from its intent.
        RetrofitClient.getInstance().create(OrderApi.class)
                .getSettlement(AppPrefs.getToken(), serialNum)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderSettlementBean>(getView()) {
                    @Override
                    public void onSuccess(OrderSettlementBean settlementBean) {
                        getView().showSettlement(settlementBean);
                    }
                });
    }
}
