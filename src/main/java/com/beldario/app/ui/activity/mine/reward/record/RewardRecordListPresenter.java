/*
 * Sends the current user's reward record and statement detail requests through PersonalApi and
 * hands the results to the view. Both requests take the uid from AppSettings, are composed with
 * RxSchedulers.ioToMainTransformer and bound to the presenter's lifecycle through bindToLifecycle.
 * They are then consumed by a BaseObserver tied to the view, which calls back into
 * RewardRecordView on success.
 */
package com.beldario.app.ui.activity.mine.reward.record;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import rewardrecordcontract.RewardRecordPresenterContract;
import rewardrecordcontract.RewardRecordView;
import app.util.AppSettings;

import java.util.List;

public class RewardRecordListPresenter extends BaseRxPresenter<RewardRecordView> implements RewardRecordPresenterContract {

    public RewardRecordListPresenter(RewardRecordView view) {
        super(view);
    }

    /**
     * The result list is passed on as received; showRecords decides between filling the list and
     * showing the empty state.
     */
    public void loadRecords(String activityId) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getActivityReward(AppSettings.getUid(), activityId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<AccountListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<AccountListBean> o) {
                        getView().showRecords(o);
                    }
                });
    }

    /**
     * Called with the statement id of a tapped row; a successful response opens the detail screen
     * through the view.
     */
    public void loadDetail(String statementId) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getAccountDetails(AppSettings.getUid(), statementId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<AccountDetailBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handling receives null instead of the message, and the
                        // message is then shown through the view's own showMessage.
                        super.onFailure(null);
                        getView().showMessage(msg);
                    }

                    @Override
                    public void onSuccess(AccountDetailBean o) {
                        getView().showDetail(o);
                    }
                });
    }
}
