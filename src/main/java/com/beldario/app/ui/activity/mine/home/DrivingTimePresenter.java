/*
 * Requests driving time for the current user id from AppSettings and passes the result to
 * DrivingTimeView.showDrivingTime, which formats and displays it.
 */
package com.beldario.app.ui.activity.mine.home;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.DrivingTimeBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import homecontract.DrivingTimePresenterContract;
import homecontract.DrivingTimeView;

public class DrivingTimePresenter extends BaseRxPresenter<DrivingTimeView> implements DrivingTimePresenterContract {

    public DrivingTimePresenter(DrivingTimeView baseView) {
        super(baseView);
    }

    public void fetchDrivingTime(){
        // Each call starts a new request through PersonalApi.getDrivingTime; the result passes
        // through ioToMainTransformer and bindToLifecycle to the BaseObserver, whose onSuccess
        // forwards it.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getDrivingTime(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<DrivingTimeBean>(getView()) {
                    @Override
                    public void onSuccess(DrivingTimeBean result) {
                        DrivingTimePresenter.this.getView().showDrivingTime(result);
                    }
                });
    }
}
