/*
 * Requests the current user's heat data through the app's Retrofit client and hands the resulting
 * list to the view's showHeatPoints().
 */
package com.beldario.app.ui.activity.map.heat;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.HeatLatLngBean;

import app.api.PersonalApi;
import app.heatmap.HeatMapView;
import heatmap.IHeatMapPresenter;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

public class HeatMapPresenter extends BaseRxPresenter<HeatMapView> implements IHeatMapPresenter {

    public HeatMapPresenter(HeatMapView view) {
        super(view);
    }

    @Override
    public void loadHeatData() {
        // ioToMainTransformer schedules the request, and the subscription is bound to the
        // lifecycle; only onSuccess is overridden here.
        RetrofitClient.getInstance()
                .createService(PersonalApi.class)
                .getHeatMap(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<HeatLatLngBean>>(getView()) {
                    @Override
                    public void onSuccess(List<HeatLatLngBean> heatLatLngBeans) {
                        // The list is passed on as received, so showHeatPoints() handles the null
                        // and empty cases.
                        HeatMapPresenter.this.getView().showHeatPoints(heatLatLngBeans);
                    }
                });
    }
}
