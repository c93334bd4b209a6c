/*
 * Loads the current user's vehicle change info through PersonalApi.getChangeInfo with the uid from
 * AppSettings and passes the CarBean to the view's showVehicle. The request is composed with
 * RxSchedulers.ioToMainTransformer and bound to the presenter's lifecycle. Only onSuccess is
 * overridden, so failures get BaseObserver's own handling.
 */
package com.beldario.app.ui.activity.mine.vehicle;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.CarBean;

import app.api.PersonalApi;
import minevehiclecontract.MineVehiclePresenterContract;
import minevehiclecontract.MineVehicleView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class MineVehiclePresenter extends BaseRxPresenter<MineVehicleView> implements MineVehiclePresenterContract {

    public MineVehiclePresenter(MineVehicleView view) {
        super(view);
    }

    /**
     * refreshData calls this on every onResume, so each resume sends a fresh request.
     */
    public void loadVehicle() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getChangeInfo(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(MineVehiclePresenter.this.bindToLifecycle())
                .subscribe(new BaseObserver<CarBean>(getView()) {
                    @Override
                    public void onSuccess(CarBean o) {
                        getView().showVehicle(o);
                    }
                });
    }
}
