/*
 * Loads one day's turnover data for the current user and passes it to the view. loadTurnovers
 * sends the user id from AppSettings and the given date to PersonalApi. It moves the result to the
 * main thread with the IO-to-main transformer, routes the stream through bindToLifecycle(), and
 * calls onTurnoversLoaded on success.
 */
package com.beldario.app.ui.activity.mine.home;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.TurnoversBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import contract.ITurnoversPresenter;
import contract.ITurnoversView;

/**
 * 今日流水(presenter)
 **/
public class TurnoversPresenter extends BaseRxPresenter<ITurnoversView> implements ITurnoversPresenter {

    public TurnoversPresenter(ITurnoversView view) {
        super(view);
    }

    /**
     * The date is passed through as given, and callers supply yyyy-MM-dd text. Each call starts a
     * separate request.
     */
    public void loadTurnovers(String date) {
        final String userId = AppSettings.getUid();

        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getTodayTurnovers(userId, date)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<TurnoversBean>(getView()) {
                    @Override
                    public void onSuccess(TurnoversBean data) {
                        // Only the success result reaches the view here. Other outcomes are
                        // handled by BaseObserver, which was given the view.
                        TurnoversPresenter.this.getView().onTurnoversLoaded(data);
                    }
                });

    }

}
