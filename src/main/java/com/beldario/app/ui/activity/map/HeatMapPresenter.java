/*
 * Loads heat-map points for the signed-in account and passes them to the view. loadHeatData reads
 * the stored token, requests the list from AccountApi, applies the shared schedulers and the
 * presenter's lifecycle binding, and on success hands the list to the view's onHeatDataLoaded.
 */
package com.beldario.app.ui.activity.map;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.HeatLatLngBean;

import common.core.app.net.BaseObserver;
import common.core.app.net.RetrofitClient;
import common.core.app.net.SchedulerTransformer;
import common.core.app.net.api.AccountApi;
import common.core.app.ui.contract.map.HeatMapView;
import common.core.app.util.AppPrefs;

import java.util.List;

public class HeatMapPresenter extends BaseRxPresenter<HeatMapView> implements IBasePresenter {

    public HeatMapPresenter(HeatMapView view) {
        super(view);
    }

    public void loadHeatData() {

        String token = AppPrefs.getToken();

        RetrofitClient.getInstance().create(AccountApi.class)
                .getHeatLatLng(token)
                .compose(SchedulerTransformer.schedulers())
                .to(this.bindLifecycle())
                .subscribe(new BaseObserver<List<HeatLatLngBean>>(getView()) {
                    @Override
                    public void onSuccess(List<HeatLatLngBean> data) {
                        // The list goes to the view as received, possibly null or empty;
                        // onHeatDataLoaded handles both before drawing.
                        HeatMapPresenter.this.getView().onHeatDataLoaded(data);
                    }
                });
    }
}
