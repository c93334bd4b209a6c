/*
 * Issues the two network calls behind the safety-training dialog, each tied to the view's
 * lifecycle and sent with the stored user id and the message id. loadContent passes the content
 * string to showMessage, which starts the countdown. confirm records the acknowledgement and, on
 * success, calls setLoading(true), which the activity treats as the signal to close.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import app.order.OrderDetailPresenter;
import app.order.OrderDetailView;

import app.util.AppSettings;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.CommonApi;

public class SafeTrainDialogPresenter extends BaseRxPresenter<OrderDetailView> implements OrderDetailPresenter {

    public SafeTrainDialogPresenter(OrderDetailView view) {
        super(view);
    }

    public void confirm(String messageId) {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .addSafeTrainLog(AppSettings.getUid(), messageId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean stringBean) {
                        // true here means "done" rather than a loading indicator: the activity
                        // finishes when it receives true.
                        getView().setLoading(true);
                    }
                });
    }

    public void loadContent(String messageId) {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .getSafeTrainContent(AppSettings.getUid(), messageId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<String>(getView()) {
                    @Override
                    public void onSuccess(String message) {
                        // The string is handed over unchanged; the activity parses it as HTML.
                        getView().showMessage(message);
                    }
                });
    }
}
