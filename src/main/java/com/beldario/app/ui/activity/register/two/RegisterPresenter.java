/*
 * Runs the network and event-bus work behind a driver registration screen. Each public method
 * builds an RxJava chain that calls DriverService or CommonService, or listens on an RxBus
 * channel, then applies the shared scheduler transformer and binds the chain to the view lifecycle
 * with bindLifecycle. Each chain ends in a single RegisterView callback.
 * loadHierarchyAndPersonalInfo and registerDriver both fetch the driver's hierarchy first, and its
 * value decides whether a second request is made. The presenter keeps no state of its own: the
 * token, drive id and role are read from UserManager each time a method runs.
 */
package com.beldario.app.ui.activity.register.two;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.DriverPrePersonalBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.base.BaseResponse;

import core.driver.app.net.ApiClient;
import core.driver.app.net.ResponseObserver;
import core.driver.app.net.SchedulerTransformer;
import core.driver.app.net.api.CommonService;
import core.driver.app.net.api.DriverService;
import core.driver.app.ui.activity.register.two.RegisterView;
import core.driver.app.util.RxBus;
import core.driver.app.util.UserManager;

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

public class RegisterPresenter extends RxPresenter<RegisterView> implements IBasePresenter {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * 获取基本信息
     */
    public void loadPersonalInfo() {
        // Looks up the personal record with the stored token rather than a drive id. Only
        // onSuccess is overridden here, so any other outcome is handled inside ResponseObserver,
        // which is given the view.
        ApiClient.getInstance().create(DriverService.class)
            .getPersonalInfoByToken(UserManager.getToken())
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<DriverPrePersonalBean>(getView()) {
                @Override
                public void onSuccess(DriverPrePersonalBean bean) {
                    getView().setPersonalInfo(bean);
                }
            });
    }

    /**
     * 获取分层和基本信息
     */
    public void loadHierarchyAndPersonalInfo() {
        // The drive id is read once so that the hierarchy request and the follow-up personal-info
        // request use the same value, even if UserManager changes in between.
        final String driveId = UserManager.getDriveId();
        Observable<BaseResponse<HierarchyBean>> o1 = ApiClient.getInstance().create(DriverService.class)
            .getHierarchy(driveId);
        // doOnNext reports the hierarchy to the view before the flatMap decides on the second
        // request. This means the view learns the level even when no personal info follows.
        o1.compose(SchedulerTransformer.applySchedulers()).doOnNext(new Consumer<BaseResponse<HierarchyBean>>() {
                @Override
                public void accept(BaseResponse<HierarchyBean> bean) throws Throwable {
                    // If getData() returns null, the resulting exception is raised inside the
                    // chain and becomes an error for the observer, so setPersonalInfo is not
                    // called.
                    getView().onHierarchyLoaded(bean.getData().getHierarchy());
                }
            })
            .observeOn(Schedulers.io())
            .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPrePersonalBean>>>() {
                @Override
                public ObservableSource<BaseResponse<DriverPrePersonalBean>> apply(BaseResponse<HierarchyBean> bean) throws Throwable {
                    // A hierarchy above zero triggers the personal-info request. For example, 1
                    // fetches the record, while 0 or a negative value does not.
                    if (bean.getData().getHierarchy() > 0) {
                        return ApiClient.getInstance().create(DriverService.class)
                            .getPersonalInfo(driveId);
                    }
                    // Observable.empty completes without emitting, so the subscriber's onSuccess
                    // never runs on this branch.
                    return Observable.empty();
                }
            })
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<DriverPrePersonalBean>(getView()) {
                @Override
                public void onSuccess(DriverPrePersonalBean bean) {
                    // This null check guards the view from an empty payload.
                    if (bean != null) {
                        getView().setPersonalInfo(bean);
                    }
                }
            });
    }

    /**
     * 提交注册信息
     */
    public void registerDriver(final Map<String, String> params) {
        // The drive id is captured before the chain is built, so the synthetic reply below and the
        // hierarchy request share it.
        final String driveId = UserManager.getDriveId();
        Observable<BaseResponse<HierarchyBean>> o1 = ApiClient.getInstance().create(DriverService.class)
            .getHierarchy(driveId);
        Observable<BaseResponse<DriverRegisterBean>> o2 = o1.flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverRegisterBean>>>() {
                @Override
                public ObservableSource<BaseResponse<DriverRegisterBean>> apply(final BaseResponse<HierarchyBean> response) throws Throwable {
                    // For a nonzero role with hierarchy 2 or higher, the register call is skipped
                    // and a local reply is built instead. For example, role 1 with hierarchy 2
                    // gets a local reply, while role 0, or hierarchy 1, posts params to the
                    // server.
                    if (UserManager.getRole() != 0 && response.getData().getHierarchy() >= 2) {
                        // The created Observable emits exactly one item and then completes,
                        // mirroring a single server reply.
                        return Observable.create(new ObservableOnSubscribe<BaseResponse<DriverRegisterBean>>() {
                            @Override
                            public void subscribe(ObservableEmitter<BaseResponse<DriverRegisterBean>> emitter) throws Throwable {
                                BaseResponse<DriverRegisterBean> baseResponse = new BaseResponse<>();
                                baseResponse.setCode("OK");
                                DriverRegisterBean driverRegisterBean = new DriverRegisterBean();
                                // The drive id comes from the hierarchy response, not from
                                // UserManager. The team id comes from params and is null when the
                                // map has no "team_id" key.
                                driverRegisterBean.setDrive_id(response.getData().getDrive_id());
                                driverRegisterBean.setTeam_id(params.get("team_id"));
                                baseResponse.setData(driverRegisterBean);
                                emitter.onNext(baseResponse);
                                emitter.onComplete();
                            }
                        });
                    }
                    return ApiClient.getInstance().create(DriverService.class).register(params);
                }
            });
        // Both branches feed this one subscription, so onRegisterSuccess receives either the
        // synthetic bean or the server's bean.
        o2.compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<DriverRegisterBean>(getView()) {
                @Override
                public void onSuccess(DriverRegisterBean bean) {
                    getView().onRegisterSuccess(bean);
                }
            });
    }

    /**
     * 加载初始数据
     */
    public void loadInitialData() {
        // Neither call requests anything immediately; both only subscribe to bus channels, so the
        // order between them does not matter.
        loadCityData();
        loadCommonList();
    }

    /**
     * Takes the first element of a List posted on the "one" channel and passes it on as a String.
     * Publishers must put a String first, because it is cast directly.
     */
    public final void loadCommonList() {
        RxBus.getDefault().observe("one", List.class)
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new Consumer<List>() {
                @Override
                public void accept(List list) throws Throwable {
                    getView().onDriveLicenseLoaded((String) list.get(0));
                }
            });
    }

    /**
     * 加载城市
     */
    public final void loadCityData() {
        // Integer keys 0 and 1 separate the two city channels. Posts under 0 reach
        // onFirstCityLoaded, and posts under 1 reach onSecondCityLoaded.
        RxBus.getDefault().observe(0, CityBean.class)
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new Consumer<CityBean>() {
                @Override
                public void accept(CityBean cityBean) throws Throwable {
                    getView().onFirstCityLoaded(cityBean);
                }
            });
        RxBus.getDefault().observe(1, CityBean.class)
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new Consumer<CityBean>() {
                @Override
                public void accept(CityBean cityBean) throws Throwable {
                    getView().onSecondCityLoaded(cityBean);
                }
            });
        // A LocationBean posted on "locationOnce" is turned into a city-list query by its city
        // name. flatMap starts one request per post, so several posts can have requests in flight
        // at once.
        RxBus.getDefault().observe("locationOnce", LocationBean.class)
            .flatMap(new Function<LocationBean, ObservableSource<BaseResponse<List<CityBean>>>>() {
                @Override
                public ObservableSource<BaseResponse<List<CityBean>>> apply(LocationBean locationBean) throws Throwable {
                    return ApiClient.getInstance().create(CommonService.class)
                        .getCityList(locationBean.getCityName());
                }
            })
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<List<CityBean>>(getView()) {
                @Override
                public void onSuccess(List<CityBean> cityBeans) {
                    // A null or empty result leaves the view untouched; otherwise only the first
                    // matching city is used.
                    if (cityBeans != null && cityBeans.size() > 0) {
                        getView().onLocationCityLoaded(cityBeans.get(0));
                    }
                }
            });
    }

    /**
     * 车辆信息修改
     */
    public void updateVehicle(Map<String, String> params) {
        // A successful vehicle update is reported through the same onRegisterSuccess callback as
        // registration, so the view has to tell the two cases apart itself.
        ApiClient.getInstance().create(DriverService.class).updateVehicleInfo(params)
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<DriverRegisterBean>(getView()) {
                @Override
                public void onSuccess(DriverRegisterBean driverRegisterBean) {
                    getView().onRegisterSuccess(driverRegisterBean);
                }
            });
    }

    /**
     * 上传图片
     */
    public void uploadImage(String imgPath) {
        // The image is wrapped as a multipart part named "upload_file" with type image/jpeg.
        // OkHttp reads the file only when the body is written, so a missing path fails during the
        // upload rather than here.
        File file = new File(imgPath);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);
        ApiClient.getInstance().create(CommonService.class).uploadFile(body)
            .compose(SchedulerTransformer.applySchedulers())
            .to(bindLifecycle())
            .subscribe(new ResponseObserver<ImageBean>(getView()) {
                @Override
                public void onSuccess(ImageBean imageBean) {
                    // Only the URL is passed to the view; the rest of the ImageBean is dropped.
                    getView().onImageUploaded(imageBean.getUrl());
                }
            });
    }

}
