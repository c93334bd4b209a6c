/*
 * Requests the current user's referral data from PersonalApi. The call is composed with
 * RxSchedulers.ioToMainTransformer and bound through bindToLifecycle. The result is passed
 * unchanged, possibly null, to the view's showRecommend, which checks it. Only onSuccess is
 * overridden; every other outcome is left to BaseObserver, which also receives the view.
 */
package com.beldario.app.ui.activity.mine.reward.recommend;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RewardRecommendBean;

import recommend.RecommendContract;
import recommend.RecommendView;

import app.util.AppSettings;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.api.PersonalApi;

public class RewardRecommendPresenter extends BaseRxPresenter<RecommendView> implements RecommendContract {

  public RewardRecommendPresenter(RecommendView mView) {
    super(mView);
  }

  public void loadRecommend() {
    RetrofitClient.getInstance().createService(PersonalApi.class).getRecommend(AppSettings.getUid())
        .compose(RxSchedulers.ioToMainTransformer())
        .to(this.bindToLifecycle())
        .subscribe(new BaseObserver<RewardRecommendBean>(getView()) {
          @Override
          public void onSuccess(RewardRecommendBean rewardRecommendBean) {
            RewardRecommendPresenter.this.getView().showRecommend(rewardRecommendBean);
          }
        });
  }
}
