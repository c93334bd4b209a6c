/*
 * Sends the grab request for one order, using the user id from AppSettings. The call runs on the
 * IO-to-main schedulers, is tied to the view's lifecycle, and reports back through showOrderInfo.
 * On success the result is passed on. On failure the base observer's handling runs first, and then
 * null is passed, which closes the activity without opening anything.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderGrabbingBean;

import app.api.OrderApi;
import app.order.OrderListPresenter;
import app.order.OrderListView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class OrderGrabRealTimeDialogPresenter extends BaseRxPresenter<OrderListView>
    implements OrderListPresenter {

  public OrderGrabRealTimeDialogPresenter(OrderListView view) {
    super(view);
  }

  public void grabOrder(String orderId) {
    RetrofitClient.getInstance()
        .createService(OrderApi.class)
        .grabOrder(AppSettings.getUid(), orderId, null)
        .compose(RxSchedulers.ioToMainTransformer())
        .to(this.bindToLifecycle())
        .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {
          @Override public void onSuccess(OrderGrabbingBean result) {
            OrderGrabRealTimeDialogPresenter.this.getView().showOrderInfo(result);
          }

          @Override public void onFailure(String msg) {
            super.onFailure(msg);
            OrderGrabRealTimeDialogPresenter.this.getView().showOrderInfo(null);
          }
        });
  }
}
