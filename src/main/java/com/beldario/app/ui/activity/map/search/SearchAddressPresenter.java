/*
 * Makes SearchAddressActivity's network calls through the CommonApi Retrofit service and reports
 * results back through SearchAddressView. Each request is switched from an io thread to the main
 * thread with RxSchedulers and bound to the presenter's lifecycle. Each observer is given the
 * view. loadSearchHistory feeds onHistoryLoaded, loadCommonAddresses feeds showCities, and
 * saveAddress records a chosen address. saveAddress then calls onAddressSelected whether or not
 * the record was stored.
 */
package com.beldario.app.ui.activity.map.search;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AddressHistoryBean;
import com.beldario.app.bean.AddressHistoryItemBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.NothingBean;

import app.api.CommonApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import searchaddress.SearchAddressPresenterContract;
import searchaddress.SearchAddressView;

public class SearchAddressPresenter extends BaseRxPresenter<SearchAddressView> implements SearchAddressPresenterContract {

    public SearchAddressPresenter(SearchAddressView view) {
        super(view);
    }

    /**
     * Requests the user's saved search log filtered by the given city.
     */
    public void loadSearchHistory(String city) {
        RetrofitClient.getInstance().createService(CommonApi.class).getAddressSearchLog(
                AppSettings.getUid(),
                "1",
                "1",
                city)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<AddressHistoryBean>(getView()) {
                    @Override
                    public void onSuccess(AddressHistoryBean addressHistoryBean) {
                        // A null response body means no callback, so the view keeps showing
                        // whatever it had.
                        if (addressHistoryBean != null) {
                            getView().onHistoryLoaded(addressHistoryBean.getSearchLog());
                        }
                    }
                });
    }

    /**
     * Despite its name, this fetches the city list for the selector. The response is passed on
     * unchecked, and showCities ignores null or empty lists.
     */
    public void loadCommonAddresses() {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .getCityList(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> commonBeans) {
                        getView().showCities(commonBeans);
                    }
                });
    }

    /**
     * Sends every field of the chosen address as a string form map, together with the user id and
     * two fixed values, "1" and "1", for from_type and type.
     */
    public void saveAddress(AddressHistoryItemBean saveBean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("uid", AppSettings.getUid());
        paramMap.put("from_type", "1");
        paramMap.put("type", "1");
        paramMap.put("city", saveBean.getCity());
        paramMap.put("name", saveBean.getName());
        paramMap.put("address", saveBean.getAddress());
        paramMap.put("longitude", saveBean.getLongitude() + "");
        paramMap.put("latitude", saveBean.getLatitude() + "");
        paramMap.put("poiId", saveBean.getPoiId());

        RetrofitClient.getInstance().createService(CommonApi.class).
                addAddressSearchLog(paramMap)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {

                    // After the base failure handling, the address is still handed to the view, so
                    // a failed save never blocks the user's choice.
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        getView().onAddressSelected(saveBean);
                    }

                    @Override
                    public void onSuccess(NothingBean nothingBean) {
                        // On success, the same bean that was sent is returned to the view rather
                        // than anything from the response.
                        getView().onAddressSelected(saveBean);
                    }
                });
    }
}
