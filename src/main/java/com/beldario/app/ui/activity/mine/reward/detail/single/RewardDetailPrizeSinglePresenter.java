/*
 * Loads one reward's detail for the view. loadRewardDetail requests it with the user id from
 * AppSettings, the reward id and the type, applies the io-to-main transformer, and ties the
 * subscription to bindToLifecycle. A successful result is passed to the view's showDetail.
 */
package com.beldario.app.ui.activity.mine.reward.detail.single;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RewardDetailPrizeSingleBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import app.contract.IRewardDetailPrizeSinglePresenter;
import app.contract.RewardDetailPrizeSingleView;

public class RewardDetailPrizeSinglePresenter extends BaseRxPresenter<RewardDetailPrizeSingleView>
        implements IRewardDetailPrizeSinglePresenter {
    public RewardDetailPrizeSinglePresenter(RewardDetailPrizeSingleView view) {
        super(view);
    }

    public void loadRewardDetail(String id, int type) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getRewardDetailSingle(AppSettings.getUid(), id, type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<RewardDetailPrizeSingleBean>(getView()) {
                    @Override
                    public void onSuccess(RewardDetailPrizeSingleBean data) {
                        RewardDetailPrizeSinglePresenter.this.getView().showDetail(data);
                    }
                });
    }
}
