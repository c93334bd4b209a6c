/*
 * Fetches the current user's driving-duration records for a TurnoversFlowView. loadTurnovers
 * builds the PersonalApi service and calls getDrivingDurations with AppSettings.getUid(). It runs
 * the request through the io-to-main transformer and passes the resulting list to the view's
 * showTurnovers.
 */
package com.beldario.app.ui.activity.mine.home.two;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.TurnoversFlowBean;

import java.util.List;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.turnover.TurnoversFlowPresenter;
import app.turnover.TurnoversFlowView;
import app.util.AppSettings;

public class DrivingTimePresenter extends BaseRxPresenter<TurnoversFlowView> implements TurnoversFlowPresenter {
    public DrivingTimePresenter(TurnoversFlowView view) {
        super(view);
    }

    public void loadTurnovers() {
        RetrofitClient.getInstance()
                .createService(PersonalApi.class)
                .getDrivingDurations(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<TurnoversFlowBean>>(getView()) {
                    @Override
                    public void onSuccess(List<TurnoversFlowBean> result) {
                        DrivingTimePresenter.this.getView().showTurnovers(result);
                    }
                });

    }
}
