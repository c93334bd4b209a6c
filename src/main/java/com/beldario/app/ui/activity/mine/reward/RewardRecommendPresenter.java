/*
 * Fetches the reward recommendation data for the signed-in user and hands it to the view.
 * loadRecommend reads the stored token, calls the account API's recommendation endpoint and, on
 * success, passes the bean to showRecommend; any other outcome is left to the BaseObserver built
 * with the same view.
 */
package com.beldario.app.ui.activity.mine.reward;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.RewardRecommendBean;

import client.shared.core.net.BaseObserver;
import client.shared.core.net.RetrofitClient;
import client.shared.core.net.SchedulerTransformer;
import client.shared.core.net.api.AccountApi;
import client.shared.core.util.AppPrefs;
import lib.shared.core.ui.contract.mine.reward.RewardRecommendView;

public class RewardRecommendPresenter extends BaseRxPresenter<RewardRecommendView> implements IBasePresenter {

    public RewardRecommendPresenter(RewardRecommendView view) {
        super(view);
    }

    public void loadRecommend() {
        String token = AppPrefs.getToken();

        // A new API proxy is created from the shared Retrofit client on every call, and the token
        // is sent exactly as it was read from AppPrefs.
        RetrofitClient.getInstance().create(AccountApi.class)
                .getRewardRecommend(token)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<RewardRecommendBean>(getView()) {
                    @Override
                    public void onSuccess(RewardRecommendBean o) {
                        // getView() is reached through the outer instance because the code runs
                        // inside the anonymous observer.
                        RewardRecommendPresenter.this.getView().showRecommend(o);
                    }
                });
    }
}
