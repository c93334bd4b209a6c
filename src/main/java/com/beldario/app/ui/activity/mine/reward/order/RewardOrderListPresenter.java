/*
 * Requests the orders of one reward activity for the current user id from PersonalApi. The call is
 * composed with RxSchedulers.ioToMainTransformer and bound through bindToLifecycle. A successful
 * list is passed unchanged to the view's showOrders. Only onSuccess is overridden; every other
 * outcome is left to BaseObserver, which also receives the view.
 */
package com.beldario.app.ui.activity.mine.reward.order;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderBean;

import orderlist.OrderListContract;
import orderlist.OrderListView;

import app.util.AppSettings;

import java.util.List;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.api.PersonalApi;

public class RewardOrderListPresenter extends BaseRxPresenter<OrderListView> implements OrderListContract {

  public RewardOrderListPresenter(OrderListView mView) {
    super(mView);
  }

  public void loadOrders(String activityId) {
    RetrofitClient.getInstance().createService(PersonalApi.class).getActivityOrders(AppSettings.getUid(), activityId)
        .compose(RxSchedulers.ioToMainTransformer())
        .to(this.bindToLifecycle())
        .subscribe(new BaseObserver<List<OrderBean>>(getView()) {
          @Override
          public void onSuccess(List<OrderBean> orderBeans) {
            RewardOrderListPresenter.this.getView().showOrders(orderBeans);
          }
        });
  }
}
