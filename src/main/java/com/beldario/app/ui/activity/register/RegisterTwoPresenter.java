/*
 * Drives the second driver-registration screen: each public method starts one Retrofit or EventBus
 * stream, runs it through SchedulerTransformer.applySchedulers and bindLifecycle, and passes the
 * result to a RegisterTwoView callback. Network calls go through AccountApi2 or MiscApi and are
 * consumed by BaseObserver, whose onSuccess receives the data unwrapped from each BaseResponse.
 * AppPrefs supplies the custom id and driver id, and for registerDriver it also supplies the
 * stored register status. bindEvents wires the colour, province, city, area and selected-image
 * events to the view, and each of those streams lasts as long as the lifecycle bound through
 * bindLifecycle.
 */
package com.beldario.app.ui.activity.register;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.ColorBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.DriverPreVehicleBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import com.beldario.app.http.BaseObserver;
import com.beldario.app.http.RetrofitClient;
import com.beldario.app.http.SchedulerTransformer;
import com.beldario.app.http.api.AccountApi2;
import com.beldario.app.http.api.MiscApi;
import com.beldario.app.utils.AppPrefs;
import com.beldario.app.utils.EventBus;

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

public class RegisterTwoPresenter extends BaseRxPresenter<RegisterTwoView> implements IBasePresenter {
    public RegisterTwoPresenter(RegisterTwoView mView) {
        super(mView);
    }

    /**
     * Sends the caller's form map unchanged through AccountApi2.submitInfo and reports the
     * returned StringBean to onSubmitInfoSuccess; the caller decides the map's keys.
     */
    public void submitInfo(Map<String, String> param) {
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .submitInfo(param)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean stringBean) {
                        RegisterTwoPresenter.this.getView().onSubmitInfoSuccess(stringBean);
                    }
                });
    }

    /**
     * Fetches the pre-vehicle for the driver id stored in AppPrefs and shows it, with no hierarchy
     * check first, unlike loadHierarchyAndVehicle.
     */
    public void loadPreVehicle() {
        String driverId = AppPrefs.getDriverId();
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .getPreVehicle(driverId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPreVehicleBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPreVehicleBean driverPreVehicleEntity) {
                        RegisterTwoPresenter.this.getView().showPreVehicle(driverPreVehicleEntity);
                    }
                });
    }

    /**
     * Chains two requests. The hierarchy for the stored custom id goes to the view first, and the
     * pre-vehicle of drive_id is fetched only when that hierarchy is above 1. For hierarchy 1 the
     * flatMap returns Observable.empty(), so the stream completes with no item and showPreVehicle
     * is never called.
     */
    public void loadHierarchyAndVehicle(final String drive_id) {
        String custom_id = AppPrefs.getCustomId();
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .getHierarchy(custom_id)
                .compose(SchedulerTransformer.applySchedulers())
                .doOnNext(new Consumer<BaseResponse<HierarchyBean>>() {
                    @Override
                    public void accept(BaseResponse<HierarchyBean> hierarchyEntity) throws Throwable {
                        // Runs in doOnNext after the first applySchedulers, so setHierarchy gets
                        // the value before the stream moves on to the second request.
                        getView().setHierarchy(hierarchyEntity.getData().getHierarchy());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPreVehicleBean>>>() {
                    // Because observeOn(Schedulers.io()) comes before this flatMap, the second
                    // request is created on the io scheduler. The later applySchedulers then
                    // governs how its result reaches the view.
                    @Override
                    public ObservableSource<BaseResponse<DriverPreVehicleBean>> apply(BaseResponse<HierarchyBean> hierarchyEntity) throws Throwable {
                        // The threshold is strict: hierarchy 2 or higher fetches the pre-vehicle,
                        // and 1 or lower skips it.
                        if (hierarchyEntity.getData().getHierarchy() > 1) {
                            return RetrofitClient.getInstance()
                                    .create(AccountApi2.class)
                                    .getDriverPreVehicle(drive_id);
                        } else {
                            return Observable.empty();
                        }
                    }

                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPreVehicleBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPreVehicleBean preVehicleBean) {
                        // Guards against a response whose data is null, so showPreVehicle only
                        // receives a real bean.
                        if (preVehicleBean != null) {
                            RegisterTwoPresenter.this.getView().showPreVehicle(preVehicleBean);
                        }
                    }
                });
    }

    public void loadCommonList() {
        RetrofitClient.getInstance()
                .create(MiscApi.class)
                .getCommonList()
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> list) {
                        RegisterTwoPresenter.this.getView().showCommonList(list);
                    }
                });
    }

    /**
     * Looks up the hierarchy first, then either calls the real registration with param or builds a
     * successful response locally; either way onDriverRegistered receives a DriverRegisterBean.
     * Example: register status 0 registers. Status 1 with hierarchy 1 also registers. Status 1
     * with hierarchy 3 takes drive_id from the hierarchy response and makes no registration
     * request.
     */
    public void registerDriver(final Map<String, String> param) {
        String custom_id = AppPrefs.getCustomId();

        // The hierarchy request has no scheduling of its own; the applySchedulers after the
        // flatMap covers both it and whichever second step is chosen.
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .getHierarchy(custom_id)
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverRegisterBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverRegisterBean>> apply(final BaseResponse<HierarchyBean> hierarchyEntity) throws Throwable {
                        // Either condition sends the request, so the locally built path needs both
                        // a nonzero register status and a hierarchy of at least 2.
                        if (AppPrefs.getRegisterStatus() == 0 || hierarchyEntity.getData().getHierarchy() < 2) {
                            return RetrofitClient.getInstance()
                                    .create(AccountApi2.class)
                                    .registerDriver(param);
                        } else {
                            // Already registered: reuse the existing drive_id instead of registering again
                            return Observable.create(new ObservableOnSubscribe<BaseResponse<DriverRegisterBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<BaseResponse<DriverRegisterBean>> emitter) throws Throwable {
                                    // The built response carries only code "OK" and a bean whose
                                    // only set field is drive_id; other DriverRegisterBean fields
                                    // keep whatever the no-arg constructor gives them.
                                    BaseResponse<DriverRegisterBean> driverRegisterBeanBaseResponse = new BaseResponse<>();
                                    driverRegisterBeanBaseResponse.setCode("OK");
                                    DriverRegisterBean registerEntity = new DriverRegisterBean();
                                    registerEntity.setDrive_id(hierarchyEntity.getData().getDrive_id());
                                    driverRegisterBeanBaseResponse.setData(registerEntity);
                                    emitter.onNext(driverRegisterBeanBaseResponse);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                })

                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean driverRegisterBean) {
                        RegisterTwoPresenter.this.getView().onDriverRegistered(driverRegisterBean);
                    }
                });

    }


    /**
     * Subscribes all six event streams at once. Each call adds fresh subscriptions, so calling it
     * twice would deliver every event to the view twice.
     */
    public void bindEvents() {
        subscribeColorSelected();
        subscribeColorEvent();
        subscribeProvinceEvent();
        subscribeCityEvent();
        subscribeAreaEvent();
        subscribeStringEvent();
    }

    /**
     * ColorBean events posted under key 101 go to showSecondColor, while key 100 in
     * subscribeColorSelected goes to showColor.
     */
    public final void subscribeColorEvent() {
        EventBus.getInstance().toObservable(101, ColorBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<ColorBean>() {
                    @Override
                    public void accept(ColorBean colorEntity) throws Throwable {
                        getView().showSecondColor(colorEntity);
                    }
                });
    }

    /**
     * Listens on the "two" key for a List whose first element is the selected image path as a
     * String, which is passed to onImageSelected after the cast.
     */
    public final void subscribeStringEvent() {
        EventBus.getInstance().toObservable("two", List.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List s) throws Throwable {
                        getView().onImageSelected((String) s.get(0));
                    }
                });
    }

    public final void subscribeColorSelected() {
        EventBus.getInstance().toObservable(100, ColorBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<ColorBean>() {
                    @Override
                    public void accept(ColorBean colorEntity) throws Throwable {
                        getView().showColor(colorEntity);
                    }
                });
    }

    /**
     * Keys 2, 3 and 4 each carry a CityBean and go to showProvince, showCity and showArea in turn.
     */
    public final void subscribeProvinceEvent() {
        EventBus.getInstance().toObservable(2, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityEntity) throws Throwable {
                        getView().showProvince(cityEntity);
                    }
                });
    }

    public final void subscribeCityEvent() {
        EventBus.getInstance().toObservable(3, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityEntity) throws Throwable {
                        getView().showCity(cityEntity);
                    }
                });
    }

    public final void subscribeAreaEvent() {
        EventBus.getInstance().toObservable(4, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityEntity) throws Throwable {
                        getView().showArea(cityEntity);
                    }
                });
    }

    /**
     * Reaches the same onDriverRegistered callback as registerDriver, but posts the map straight
     * to submitDriverRegister without checking hierarchy or register status.
     */
    public void submitDriverRegister(Map<String, String> param) {
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .submitDriverRegister(param)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean driverRegisterBean) {
                        RegisterTwoPresenter.this.getView().onDriverRegistered(driverRegisterBean);
                    }
                });
    }

    /**
     * Wraps the file at path as a multipart part named "upload_file", with the file's own name and
     * an image/jpeg media type whatever its content. The URL from the returned ImageBean goes to
     * onImageUploaded.
     */
    public void uploadImage(String path) {
        File e = new File(path);
        RequestBody uploadImageBody = RequestBody.create(e, MediaType.parse("image/jpeg"));

        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upload_file", e.getName(), uploadImageBody);

        RetrofitClient.getInstance()
                .create(MiscApi.class)
                .uploadImage(fileBody)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        RegisterTwoPresenter.this.getView().onImageUploaded(imageBean.getUrl());
                    }
                });
    }
}
