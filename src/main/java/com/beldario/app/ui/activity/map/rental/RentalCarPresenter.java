package com.beldario.app.ui.activity.map.rental;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.RentalCarBean;

import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.rentalcar.RentalCarView;

import java.util.List;
import java.util.Map;

/**
 * 租车业务处理类
 */
public class RentalCarPresenter extends BaseRxPresenter<RentalCarView> implements app.rentalcar.RentalCarPresenter {
    private BaseObserver<List<RentalCarBean>> lastQuery;

    public RentalCarPresenter(RentalCarView view) {
        super(view);
    }

    public void queryRentalCars(Map<String, String> params) {
        // Runs the request on io and delivers on main. bindToLifecycle ties the subscription to
        // the view's lifecycle. The list goes straight to showRentalCars, which ignores null or
        // empty results. A new query cancels the one before, so a late reply can't show results
        // for older text.
        if (lastQuery != null) {
            lastQuery.dispose();
        }
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getRentalCars(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(lastQuery = new BaseObserver<List<RentalCarBean>>(this.getView()) {
                    @Override
                    public void onSuccess(List<RentalCarBean> rentalCars) {
                        getView().showRentalCars(rentalCars);
                    }
                });

    }
}
