/*
 * Loads the prize-duration detail for the stored uid plus a reward id and type through
 * PersonalApi, and passes a successful result to the view's showPrizeDuration.
 */
package com.beldario.app.ui.activity.mine.reward.detail.duration;

import reward.RewardDetailPresenter;
import reward.RewardDetailView;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RewardDetailPrizeDurationBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class RewardDetailPrizeDurationPresenter extends BaseRxPresenter<RewardDetailView> implements RewardDetailPresenter {

    public RewardDetailPrizeDurationPresenter(RewardDetailView view) {
        super(view);
    }

    /**
     * id and type come from the activity's RewardBean. The call is scoped with bindToLifecycle
     * before subscribing. Only onSuccess is handled here, so any other outcome is left to
     * BaseObserver, which is given the view.
     */
    public void loadDetail(String id, int type) {
        RetrofitClient.getInstance()
                .createService(PersonalApi.class)
                .getRewardDetailDuration(AppSettings.getUid(), id, type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<RewardDetailPrizeDurationBean>(getView()) {
                    @Override
                    public void onSuccess(RewardDetailPrizeDurationBean result) {
                        RewardDetailPrizeDurationPresenter.this.getView().showPrizeDuration(result);
                    }
                });
    }

}
