/*
 * Loads the current user's order phone record and hands it to the view. loadOrderPhone reads the
 * uid from AppSettings, calls getPersonalPhone, and on success passes the response, which may be
 * null, to showOrderPhone; failures are left to BaseObserver.
 */
package com.beldario.app.ui.activity.setting.phone;

import contract.OrderPhoneContract;
import contract.OrderPhoneView;

import app.api.LoginApi;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderPhoneBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;

public class OrderPhonePresenter extends BaseRxPresenter<OrderPhoneView> implements OrderPhoneContract {

    public OrderPhonePresenter(OrderPhoneView mView) {
        super(mView);
    }

    public void loadOrderPhone() {
        String uid = AppSettings.getUid();
        RetrofitClient.getInstance().createService(LoginApi.class).getPersonalPhone(uid)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderPhoneBean>(getView()) {
                    @Override
                    public void onSuccess(OrderPhoneBean res_data) {
                        // The response is passed on unchecked; showOrderPhone is where a null
                        // record is skipped.
                        OrderPhonePresenter.this.getView().showOrderPhone(res_data);
                    }
                });
    }
}
