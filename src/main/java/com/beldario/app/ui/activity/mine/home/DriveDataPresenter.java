/*
 * Fetches the driver's data sections for the current user id from AppSettings and passes the list
 * to DriveDataView.showDriveData, which chooses between showing rows and the empty state.
 */
package com.beldario.app.ui.activity.mine.home;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.DriveDataBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

import homecontract.DriveDataPresenterContract;
import homecontract.DriveDataView;

public class DriveDataPresenter extends BaseRxPresenter<DriveDataView> implements DriveDataPresenterContract {


    public DriveDataPresenter(DriveDataView baseView) {
        super(baseView);
    }

    public void fetchDriveData(){
        // Each call starts a new request; the list passes through RxSchedulers.ioToMainTransformer
        // and bindToLifecycle before onSuccess forwards it unchanged, null or empty included.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getDriveData(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<DriveDataBean>>(getView()) {
                    @Override
                    public void onSuccess(List<DriveDataBean> result) {
                        DriveDataPresenter.this.getView().showDriveData(result);
                    }
                });
    }
}
