/*
 * Runs the three network calls of the reassignment screen. loadTypes fetches the reassignment
 * types, loadAmount fetches the fee for an order and type, and submitReassignment sends the final
 * request. Each call builds its service from the shared RetrofitClient instance, runs on IO,
 * delivers on the main thread and is tied to the presenter's lifecycle. Only successful results go
 * back to the view. The screen calls them in that order, because the fee needs a chosen type id
 * and the submission carries values from the fee response.
 */
package com.beldario.app.ui.activity.order.reassignment;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.OrderReassignmentAmountBean;
import com.beldario.app.bean.StringBean;

import app.api.CommonApi;
import app.api.OrderApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;
import java.util.Map;

import contract.OrderReassignmentPresenterInterface;
import contract.OrderReassignmentView;

public class OrderReassignmentPresenter extends BaseRxPresenter<OrderReassignmentView> implements OrderReassignmentPresenterInterface {


    public OrderReassignmentPresenter(OrderReassignmentView view) {
        super(view);
    }

    public void loadTypes() {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .getReassignmentTypes()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> data) {
                        getView().showTypeList(data);
                    }
                });
    }

    /**
     * The uid from AppSettings is sent along with the order and type ids.
     */
    public void loadAmount(String orderId, String typeId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getConfirmedAmount(AppSettings.getUid(), orderId, typeId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderReassignmentAmountBean>(getView()) {
                    @Override
                    public void onSuccess(OrderReassignmentAmountBean data) {
                        getView().showAmount(data);
                    }
                });
    }

    /**
     * The map is sent as given. The response body is not read, and the view is simply told that
     * the reassignment succeeded.
     */
    public void submitReassignment(Map<String, String> map) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .reassignOrder(map)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean data) {
                        getView().onReassignSuccess(true);
                    }
                });
    }
}
