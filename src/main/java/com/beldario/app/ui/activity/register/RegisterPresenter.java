/*
 * Drives the driver registration screen: each method builds an RxJava chain against AccountApi or
 * MiscApi from RetrofitClient, or against RxBus events, and pushes the results into the
 * RegisterView passed to the constructor. Network chains go through
 * SchedulerTransformer.applySchedulers() and the getLifecycle() converter before subscribing. A
 * BaseObserver built with the view hands the response data to onSuccess. The hierarchy lookup
 * gates two flows: loadPersonalInfo fetches pre-personal data only when the hierarchy is positive,
 * and registerDriver may skip the register request entirely. loadInitData registers the RxBus
 * listeners that feed province, city, located city and a first list value into the view.
 */
package com.beldario.app.ui.activity.register;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.DriverPrePersonalBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.base.BaseResponse;

import lib.core.app.net.BaseObserver;
import lib.core.app.net.RetrofitClient;
import lib.core.app.net.SchedulerTransformer;
import lib.core.app.net.api.AccountApi;
import lib.core.app.net.api.MiscApi;
import lib.core.app.ui.mvp.register.RegisterView;
import lib.core.app.util.AppPrefs;
import lib.core.app.util.RxBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPresenter extends BaseRxPresenter<RegisterView> implements IBasePresenter {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * Fetches pre-personal data keyed by AppPrefs.getUserId() and shows it. Unlike
     * loadPersonalInfo, it does not consult the hierarchy first and does not null-check the data
     * before passing it on.
     */
    public void loadPrePersonal() {
        AccountApi api = RetrofitClient.getInstance().create(AccountApi.class);

        api.getDriverPrePersonal(AppPrefs.getUserId())
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<DriverPrePersonalBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPrePersonalBean data) {
                        getView().showPrePersonal(data);
                    }
                });
    }

    public void loadPersonalInfo() {
        // The token is read once and captured by the inner flatMap, so both requests use the same
        // value even if AppPrefs changes meanwhile.
        String authToken = AppPrefs.getToken();
        AccountApi api = RetrofitClient.getInstance().create(AccountApi.class);

        api.getHierarchy(authToken)
                .compose(SchedulerTransformer.applySchedulers())
                .doOnNext(new Consumer<BaseResponse<HierarchyBean>>() {
                    @Override
                    public void accept(BaseResponse<HierarchyBean> response) throws Throwable {
                        getView().setHierarchy(response.getData().getHierarchy());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPrePersonalBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverPrePersonalBean>> apply(BaseResponse<HierarchyBean> response) throws Throwable {
                        int hierarchy = response.getData().getHierarchy();

                        // Example: a hierarchy of 0 or less yields an empty stream, so onSuccess
                        // never fires and the form stays unfilled; a hierarchy of 1 or more
                        // fetches the pre-personal data with the same token.
                        if (hierarchy > 0) {
                            return RetrofitClient.getInstance().create(AccountApi.class).getPrePersonal(authToken);
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<DriverPrePersonalBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPrePersonalBean data) {
                        // Guards against a response whose data is null even though the request
                        // itself succeeded.
                        if (data != null) {
                            getView().showPrePersonal(data);
                        }
                    }
                });
    }

    /**
     * Either registers the driver with the form map or answers with a locally built response. Both
     * paths end in onRegistered, so the view cannot tell which one ran.
     */
    public void registerDriver(Map<String, String> map) {
        String authToken = AppPrefs.getToken();

        // The hierarchy request has no scheduler transform of its own; the single applySchedulers
        // after flatMap covers both it and any register call.
        RetrofitClient.getInstance().create(AccountApi.class).getHierarchy(authToken)
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverRegisterBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverRegisterBean>> apply(BaseResponse<HierarchyBean> response) throws Throwable {
                        // Skip the register call and answer with the existing driver id
                        if (AppPrefs.getDriverType() != 0 && response.getData().getHierarchy() >= 2) {
                            return Observable.create(new ObservableOnSubscribe<BaseResponse<DriverRegisterBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<BaseResponse<DriverRegisterBean>> emitter) throws Throwable {
                                    BaseResponse<DriverRegisterBean> apiResponse = new BaseResponse<>();
                                    // The code is set to "OK" as in a server reply. team_id comes
                                    // from the submitted map, so a map without that key leaves it
                                    // null.
                                    apiResponse.setCode("OK");
                                    DriverRegisterBean driverRegisterBean = new DriverRegisterBean();
                                    driverRegisterBean.setDrive_id(response.getData().getDrive_id());
                                    driverRegisterBean.setTeam_id(map.get("team_id"));
                                    apiResponse.setData(driverRegisterBean);

                                    emitter.onNext(apiResponse);
                                    emitter.onComplete();
                                }
                            });
                        } else {
                            return RetrofitClient.getInstance().create(AccountApi.class).register(map);
                        }
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean data) {
                        getView().onRegistered(data);
                    }
                });
    }

    /**
     * Only registers listeners; nothing happens until RxBus posts the matching events. Calling it
     * twice registers every listener twice.
     */
    public void loadInitData() {
        loadCities();
        loadOneValue();
    }

    public final void loadOneValue() {
        RxBus.getInstance()
                .observe("one", List.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        // Only the first element is used, cast to String. An empty list makes
                        // get(0) throw inside the consumer, and a non-String element fails the
                        // cast.
                        getView().setFirstItem((String) list.get(0));
                    }
                });
    }

    public final void loadCities() {
        // Code 0 events carry the chosen province and code 1 events the chosen city; each goes
        // straight to its own view setter.
        RxBus.getInstance()
                .observeByCode(0, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().setProvince(cityBean);
                    }
                });
        RxBus.getInstance()
                .observeByCode(1, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().setCity(cityBean);
                    }
                });

        RxBus.getInstance()
                .observe("locationOnce", LocationBean.class)
                .flatMap(new Function<LocationBean, ObservableSource<BaseResponse<List<CityBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<CityBean>>> apply(LocationBean locationBean) throws Throwable {
                        String currentCity = locationBean.getCityName();
                        MiscApi miscApi = RetrofitClient.getInstance().create(MiscApi.class);

                        return miscApi.getCityInfo(currentCity);
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> data) {
                        // Only the first match is taken; an empty or null list leaves the located
                        // city unchanged.
                        if (data != null && data.size() > 0) {
                            getView().setLocatedCity(data.get(0));
                        }
                    }
                });
    }

    /**
     * Sends the edited form to update and reuses onRegistered, so the view handles a create and an
     * update the same way.
     */
    public void updateDriver(Map<String, String> map) {
        AccountApi apiHelper = RetrofitClient.getInstance().create(AccountApi.class);

        apiHelper.update(map)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean data) {
                        getView().onRegistered(data);
                    }
                });
    }

    public void uploadImage(String file) {
        File f = new File(file);
        // The part is labelled image/jpeg under the form field "upload_file" and uses the file's
        // own name; the path is not checked before the request is built.
        RequestBody requestFile = RequestBody.create(f, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", f.getName(), requestFile);

        MiscApi api = RetrofitClient.getInstance().create(MiscApi.class);
        api.uploadImage(part)
                .compose(SchedulerTransformer.applySchedulers())
                .to(getLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean data) {
                        // Only the returned URL reaches the view, which is expected to keep it for
                        // a later submit.
                        getView().onImageUploaded(data.getUrl());
                    }
                });
    }
}
