/*
 * Loads reward payout records and single account statements for the record list screen. Both
 * methods read the stored token, call the account API and report a success to the view through
 * showRecords or showDetail. loadDetail also overrides the failure path so the view shows the
 * failure message as a toast.
 */
package com.beldario.app.ui.activity.mine.reward;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountListBean;

import client.shared.core.net.BaseObserver;
import client.shared.core.net.RetrofitClient;
import client.shared.core.net.SchedulerTransformer;
import client.shared.core.net.api.AccountApi;
import client.shared.core.view.contract.mine.reward.RewardRecordListView;
import client.shared.core.util.AppPrefs;

import java.util.List;

public class RewardRecordListPresenter extends BaseRxPresenter<RewardRecordListView> implements IBasePresenter {

    public RewardRecordListPresenter(RewardRecordListView view) {
        super(view);
    }

    /**
     * activityId is passed on unchanged, and the activity calls this only with a non-negative id.
     */
    public void loadRecords(int activityId) {
        String token = AppPrefs.getToken();

        RetrofitClient.getInstance().create(AccountApi.class)
                .getRewardRecordList(token,activityId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<AccountListBean>>(getView()) {
                    @Override
                    public void onSuccess(List<AccountListBean> list) {
                        // The list may be null or empty, and the view chooses between showing rows
                        // and showing the empty state.
                        RewardRecordListPresenter.this.getView().showRecords(list);
                    }
                });
    }


    /**
     * id is the statement_id of the row the user tapped.
     */
    public void loadDetail(String id) {
        String token = AppPrefs.getToken();

        RetrofitClient.getInstance().create(AccountApi.class)
                .getAccountDetail(token,id)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AccountDetailBean>(getView()) {

                    @Override
                    public void onSuccess(AccountDetailBean bean) {
                        RewardRecordListPresenter.this.getView().showDetail(bean);
                    }

                    @Override
                    public void onFailure(String information) {
                        // The base failure handling is called with null instead of the message,
                        // and the message itself goes to showToast.
                        super.onFailure(null);
                        RewardRecordListPresenter.this.getView().showToast(information);
                    }
                });
    }
}
