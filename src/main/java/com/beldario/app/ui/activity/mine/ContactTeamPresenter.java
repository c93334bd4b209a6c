/*
 * Fetches contact-team info for the current user id and hands it to the view. The request is
 * retried through RetryWithDelay(3), runs on the IO scheduler and delivers on the main thread. The
 * subscription is tied to the presenter's lifecycle binding. Only success is handled here; errors
 * are left to BaseObserver.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ContactTeamBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RetryWithDelay;
import app.request.RxSchedulers;
import app.util.AppSettings;

import contract.ContactTeamContract;
import contract.ContactTeamView;

public class ContactTeamPresenter extends BaseRxPresenter<ContactTeamView> implements ContactTeamContract {
    public ContactTeamPresenter(ContactTeamView rxView) {
        super(rxView);
    }

    public void loadContactTeam() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getTeamPhone(AppSettings.getUid())
                .retryWhen(new RetryWithDelay(3))
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ContactTeamBean>(getView()) {
                    @Override
                    public void onSuccess(ContactTeamBean t) {
                        // This is the only path that fills the activity's teamPhone.
                        ContactTeamPresenter.this.getView().showTeamInfo(t);
                    }
                });
    }
}
