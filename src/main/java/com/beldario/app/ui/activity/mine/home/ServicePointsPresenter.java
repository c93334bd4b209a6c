/*
 * Fetches the current user's service points and passes them to the view. loadServicePoints builds
 * a PersonalApi service from the shared RetrofitClient and requests the data for the id stored in
 * AppSettings. It switches threads with the IO-to-main transformer, routes the stream through
 * bindToLifecycle(), and calls showServicePoints on success.
 */
package com.beldario.app.ui.activity.mine.home;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ServicePointsBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import contract.IServicePointsPresenter;
import contract.IServicePointsView;

/**
 * 服务积分(presenter)
 **/
public class ServicePointsPresenter extends BaseRxPresenter<IServicePointsView> implements IServicePointsPresenter {

    public ServicePointsPresenter(IServicePointsView view) {
        super(view);
    }

    public void loadServicePoints() {
        // The user id is read at call time, so each load uses whichever id is stored at that
        // moment.
        final String userId = AppSettings.getUid();

        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getServicePointsInfo(userId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<ServicePointsBean>(getView()) {
                    @Override
                    public void onSuccess(ServicePointsBean data) {
                        // Only success is handled here. Any other outcome is left to BaseObserver,
                        // which was given the view.
                        ServicePointsPresenter.this.getView().showServicePoints(data);
                    }
                });
    }

}
