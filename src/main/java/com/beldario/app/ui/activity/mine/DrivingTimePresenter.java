/*
 * Fetches the driving-time data for the signed-in user and hands it back to the view.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.DrivingTimeBean;

import com.beldario.app.net.ApiClient;
import com.beldario.app.net.ResponseObserver;
import com.beldario.app.net.SchedulerTransformer;
import com.beldario.app.net.api.ApiService;
import com.beldario.app.ui.contract.mine.DrivingTimeView;
import com.beldario.app.utils.UserManager;

public class DrivingTimePresenter extends RxPresenter<DrivingTimeView> implements IBasePresenter {

    public DrivingTimePresenter(DrivingTimeView view) {
        super(view);
    }

    public void loadDrivingTime() {
        // The request carries the stored token, passes through the shared scheduler transformer,
        // and is bound to the presenter's lifecycle so it can be stopped with the screen.
        ApiClient.getInstance().createService(ApiService.class)
                .withToken(UserManager.getToken())
                .compose(SchedulerTransformer.schedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<DrivingTimeBean>(getView()) {
                    @Override
                    public void onSuccess(DrivingTimeBean bean) {
                        // Only success is handled here; ResponseObserver is given the view and
                        // handles all other outcomes.
                        DrivingTimePresenter.this.getView().showDrivingTime(bean);
                    }
                });
    }

}
