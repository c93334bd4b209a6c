/*
 * Fetches one page of undrawn orders for the signed-in user and hands it to the view. loadOrders
 * requests the page off the main thread, delivers the result back on it, and ties the call to the
 * presenter's lifecycle. A successful list goes to showOrders; other outcomes are left to
 * BaseObserver.
 */
package com.beldario.app.ui.activity.mine.account.withdrawal;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountListBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

import contract.IOrderSelectorPresenter;
import contract.IOrderSelectorView;

public class AccountOrderSelectorPresenter extends BaseRxPresenter<IOrderSelectorView> implements IOrderSelectorPresenter {

    public AccountOrderSelectorPresenter(IOrderSelectorView view) {
        super(view);
    }

    public void loadOrders(int pageIndex) {
        // Page size is fixed at 10; pageIndex is 1-based as the activity counts it.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getUndrawnOrders(AppSettings.getUid(), pageIndex, 10)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<AccountListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<AccountListBean> list) {
                        // The list may be null or empty; showOrders handles both for first and
                        // extra pages.
                        AccountOrderSelectorPresenter.this.getView().showOrders(list);
                    }
                });
    }


}
