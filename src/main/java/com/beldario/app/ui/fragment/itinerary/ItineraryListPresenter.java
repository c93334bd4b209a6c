/*
 * Performs the two network calls behind the itinerary list and reports results back to the view.
 * Itinerary pages go to showItineraries, and charge-toll lookups go to openCharge, on success and
 * on failure alike, so a price tap always leads to a charge screen. Both requests are bound to the
 * presenter's lifecycle through bindToLifecycle.
 */
package com.beldario.app.ui.fragment.itinerary;

import app.api.OrderApi;
import app.api.PersonalApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderChargeTollBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import itinerarylist.ItineraryListContract;
import itinerarylist.ItineraryListView;

import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 行程列表
 *
 */
public class ItineraryListPresenter extends BaseRxPresenter<ItineraryListView> implements ItineraryListContract {

    public ItineraryListPresenter(ItineraryListView view) {
        super(view);
    }

    public void loadItineraries(Map<String, String> params) {
        // Sends the parameter map built by the fragment unchanged; failures take BaseObserver's
        // default handling, so showItineraries is only called on success.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getItineraries(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ItineraryBean> itineraries) {
                        // A null or empty list still reaches the view, which then shows its empty
                        // state.
                        ItineraryListPresenter.this.getView().showItineraries(itineraries);
                    }
                });
    }

    public void loadChargeToll(final String orderId) {
        // The uid comes from AppSettings, not from the caller; only the order id is passed in.
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getTransferAmountInfo(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<OrderChargeTollBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handler is given null while the real message is toasted
                        // on the next line.
                        super.onFailure(null);
                        ItineraryListPresenter.this.getView().showToast(msg);
                        // A failed lookup still opens a charge screen: with a null bean openCharge
                        // falls through to settlement.
                        ItineraryListPresenter.this.getView().openCharge(orderId, null);
                    }

                    @Override
                    public void onSuccess(OrderChargeTollBean chargeTollBean) {
                        ItineraryListPresenter.this.getView().openCharge(orderId, chargeTollBean);
                    }
                });
    }
}
