/*
 * Loads the lists behind CityListActivity from MiscApi through Retrofit, with cities, fleets,
 * brands, models and vehicle types all returned as CityBean lists. Each method runs the request
 * off the main thread, delivers the result on the main thread and ties the subscription to the
 * presenter's lifecycle binding. A successful response goes to the view's showList. Failures are
 * left to BaseObserver, which is constructed with the view.
 */
package com.beldario.app.ui.activity.city;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.CityBean;

import app.request.BaseObserver;
import app.request.RxSchedulers;
import app.request.RetrofitClient;
import core.common.app.net.api.MiscApi;
import lib.shared.app.ui.view.city.CityView;

import java.util.List;

/**
 * Description：城市列表
 **/
public class CityListPresenter extends BaseRxPresenter<CityView> implements IBasePresenter<CityView> {

    public CityListPresenter(CityView cityView) {
        super(cityView);
    }

    /**
     * 获取城市列表
     */
    public void loadCities() {
        // Builds a new API proxy from the shared Retrofit client on each call.
        RetrofitClient.getInstance().create(MiscApi.class)
                .getCities()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        // showList returns early on null, so an empty body leaves the list
                        // unchanged.
                        getView().showList(cityBeans);
                    }
                });
    }

    /**
     * 获取车队列表，必须传城市id
     * @param cityId 城市id
     */
    public void loadTeams(String cityId) {
        RetrofitClient.getInstance().create(MiscApi.class)
                .getTeams(cityId, 1)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        // Hands fleets to the same view method as cities, so the activity treats
                        // them the same way.
                        getView().showList(cityBeans);
                    }
                });
    }

    /**
     * 获取车辆品牌列表
     */
    public void loadBrands() {
        RetrofitClient.getInstance().create(MiscApi.class)
                .getBrands()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        getView().showList(cityBeans);
                    }
                });
    }

    /**
     * 根据车辆品牌id获取车型列表
     * @param brandId
     */
    public void loadModels(String brandId) {
        // brandId is the id of the chosen brand, passed in as the cityId extra when type 2 opens
        // type 3.
        RetrofitClient.getInstance().create(MiscApi.class)
                .getModels(brandId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        getView().showList(cityBeans);
                    }
                });
    }

    /**
     * 获取车辆类型列表
     * @param id
     */
    public void loadCarTypes(String id) {
        // The activity passes its cityId unchecked for type 4, so id may be null or empty here.
        RetrofitClient.getInstance().create(MiscApi.class)
                .getCarTypes(id)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        getView().showList(cityBeans);
                    }
                });
    }
}
