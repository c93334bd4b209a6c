/*
 * Fetches color lists for ColorListActivity and hands the result to the view's showColors. The two
 * loaders differ only in which MiscApi call they make. Each builds the API proxy from the shared
 * RetrofitClient and runs the request through the io-to-main transformer. It ties the subscription
 * to the lifecycle binding from BaseRxPresenter and delivers success to the view on the main
 * thread. Error handling is left to BaseObserver.
 */
package com.beldario.app.ui.activity.color;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ColorBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.MiscApi;
import shared.app.core.ui.contract.color.ColorListView;

import java.util.List;

public class ColorListPresenter extends BaseRxPresenter<ColorListView> implements IBasePresenter<ColorListView> {

    public ColorListPresenter(ColorListView colorListView) {
        super(colorListView);
    }

    /**
     * Used for any screen type other than 100.
     */
    public void loadPlateColors() {
        RetrofitClient.getInstance().create(MiscApi.class).getPlateColors()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ColorBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ColorBean> data) {
                        // getView() is read when the result arrives, not when the request starts.
                        ColorListPresenter.this.getView().showColors(data);
                    }
                });
    }

    /**
     * Used when the screen type is 100.
     */
    public void loadVehicleColors() {
        RetrofitClient.getInstance().create(MiscApi.class).getVehicleColors()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ColorBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ColorBean> data) {
                        ColorListPresenter.this.getView().showColors(data);
                    }
                });
    }
}
