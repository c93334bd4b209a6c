/*
 * Fetches the invite reward detail for the stored uid and the given reward id and type, then hands
 * the result to the view's showInviteData.
 */
package com.beldario.app.ui.activity.mine.reward.detail.invite;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RewardDetailInviteBean;

import invite.InvitePresenterContract;
import invite.InviteView;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class RewardDetailInvitePresenter extends BaseRxPresenter<InviteView> implements InvitePresenterContract {

    public RewardDetailInvitePresenter(InviteView view) {
        super(view);
    }

    /**
     * The subscription is scoped with bindToLifecycle. Only success is handled here, and
     * BaseObserver, which receives the view, deals with every other outcome. Each call makes a new
     * request.
     */
    public void loadData(String id, int type) {
        RetrofitClient.getInstance()
                .createService(PersonalApi.class)
                .getRewardDetailInvite(AppSettings.getUid(), id, type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<RewardDetailInviteBean>(getView()) {
                    @Override
                    public void onSuccess(RewardDetailInviteBean result) {
                        RewardDetailInvitePresenter.this.getView().showInviteData(result);
                    }
                });
    }

}
