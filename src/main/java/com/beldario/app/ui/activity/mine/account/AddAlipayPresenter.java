/*
 * Sends a new Alipay account to the server and reports the outcome to the view as a single boolean
 * through onModifyResult. The request carries the stored login token and runs through the shared
 * scheduler transformer. It is tied to the view's lifecycle through bindAutoDispose.
 */
package com.beldario.app.ui.activity.mine.account;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AccountManageBean;

import core.shared.app.mvp.view.mine.account.AddAlipayView;
import core.shared.app.network.BaseObserver;
import core.shared.app.network.RetrofitClient;
import core.shared.app.network.SchedulerTransformer;
import core.shared.app.network.api.AccountApi;
import core.shared.app.util.AppPrefs;

public class AddAlipayPresenter extends BaseRxPresenter<AddAlipayView> implements IBasePresenter {

    public AddAlipayPresenter(AddAlipayView mView) {
        super(mView);
    }

    /**
     * 提交支付宝账号到服务器
     *
     * @param account  支付宝账号
     */
    public void submitAccount(String account) {
        RetrofitClient.getInstance().create(AccountApi.class)
                .updateAlipayAccount(AppPrefs.getToken(), account)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindAutoDispose())
                .subscribe(new BaseObserver<AccountManageBean>(getView()) {
                    @Override
                    public void onSuccess(AccountManageBean response) {
                        // Any successful response counts as success; the AccountManageBean body is
                        // not inspected.
                        AddAlipayPresenter.this.getView().onModifyResult(true);
                    }

                    @Override
                    public void onError(String msg) {
                        // The view is told about the failure before the base observer handles the
                        // message.
                        AddAlipayPresenter.this.getView().onModifyResult(false);
                        super.onError(msg);
                    }

                });
    }
}
