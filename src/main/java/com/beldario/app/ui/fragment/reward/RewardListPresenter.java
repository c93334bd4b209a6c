/*
 * Requests the user's reward list for a status string through a PersonalApi service built by the
 * Retrofit client, and hands a successful RewardListBean to the RewardView.
 */
package com.beldario.app.ui.fragment.reward;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RewardListBean;

import app.api.PersonalApi;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import rewardcontract.RewardPresenter;
import rewardcontract.RewardView;

import app.util.AppSettings;

public class RewardListPresenter extends BaseRxPresenter<RewardView> implements RewardPresenter {

    public RewardListPresenter(RewardView view) {
        super(view);
    }

    public void loadRewardList(String status) {
        // The user id is read from AppSettings at call time. The call runs through the IO-to-main
        // transformer and the presenter's lifecycle binding, and BaseObserver receives the view
        // for outcomes other than success.
        RetrofitClient.getInstance().createService(PersonalApi.class).getActivityList(AppSettings.getUid(), status)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<RewardListBean>(getView()) {
                    @Override
                    public void onSuccess(RewardListBean bean) {
                        RewardListPresenter.this.getView().showRewardList(bean);
                    }
                });
    }

}
