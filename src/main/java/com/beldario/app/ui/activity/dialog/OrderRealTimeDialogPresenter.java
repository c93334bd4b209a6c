package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderGrabbingBean;

import lib.common.core.mvp.view.dialog.OrderRealTimeView;
import lib.common.core.network.BaseObserver;
import lib.common.core.network.RetrofitClient;
import lib.common.core.network.SchedulerTransformer;
import lib.common.core.network.api.OrderApi;
import lib.common.core.util.AppPrefs;

/**
 * Sends the grab request for the pop-up and reports the outcome to the view.
 */
public class OrderRealTimeDialogPresenter extends BaseRxPresenter<OrderRealTimeView> implements IBasePresenter {
    public OrderRealTimeDialogPresenter(OrderRealTimeView mView) {
        super(mView);
    }

    public void grabOrder(String orderId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .grabOrder(AppPrefs.getToken(), orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {
                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        // A failure is passed on as null so the view still closes the dialog.
                        OrderRealTimeDialogPresenter.this.getView().onGrabResult(null);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean response) {
                        OrderRealTimeDialogPresenter.this.getView().onGrabResult(response);
                    }
                });
    }
}
