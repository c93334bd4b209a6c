/*
 * Drives the driver registration screen. Each public method starts one RxJava chain against
 * AccountApi2, MiscApi or the app EventBus, runs it through SchedulerTransformer.applySchedulers,
 * ties it to the view's lifecycle with bindLifecycle, and reports the result through a
 * RegisterView callback. registerDriver and loadHierarchy first fetch the car's hierarchy and use
 * it to decide whether a second request is made. recognizeCard chooses the card side and the
 * recognition endpoint from the CardType. The city, team-city, located-city and selected-one
 * callbacks only fire once loadData has set up their EventBus subscriptions.
 */
package com.beldario.app.ui.activity.register.aliyun;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ADriverLicenseBackBean;
import com.beldario.app.bean.ADriverLicenseFaceBean;
import com.beldario.app.bean.AIDCardBackBean;
import com.beldario.app.bean.AIDCardFaceBean;
import com.beldario.app.bean.ALiYunJsonBean;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.DriverPrePersonalBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.base.BaseResponse;

import app.common.core.net.ALiYunObserver;
import app.common.core.net.BaseObserver;
import app.common.core.net.RetrofitClient;
import app.common.core.net.SchedulerTransformer;
import app.common.core.net.api.AccountApi2;
import app.common.core.net.api.MiscApi;
import app.common.core.ui.activity.register.contract.RegisterView;
import app.common.core.util.AppPrefs;
import app.common.core.util.EventBus;
import app.common.core.util.ImageUtils;
import app.common.core.util.JsonUtils;
import app.common.core.widget.camera.type.CardType;

import g.a.a.b.Observable;
import g.a.a.b.ObservableEmitter;
import g.a.a.b.ObservableOnSubscribe;
import g.a.a.b.ObservableSource;
import g.a.a.e.Consumer;
import g.a.a.e.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPresenter extends BaseRxPresenter<RegisterView> implements IBasePresenter {

    public RegisterPresenter(RegisterView mView) {
        super(mView);
    }


    /**
     * Fetches the hierarchy for the stored car id before registering. If the stored driver state
     * is non-zero and the hierarchy is at least 2, no register request is sent and a locally built
     * response is emitted instead. For example, state 1 with hierarchy 2 builds the response
     * locally, while state 0, or state 1 with hierarchy 1, calls registerDriver(params). Both
     * branches end in the same observer and onRegisterSuccess.
     */
    public void registerDriver(Map<String, String> params) {
        String car_id = AppPrefs.getCarId();
        RetrofitClient.getInstance().getApi(AccountApi2.class)
                .getHierarchyInfo(car_id)
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverRegisterBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverRegisterBean>> apply(final BaseResponse<HierarchyBean> response) throws Throwable {
                        // If getData() returns null, this call throws inside flatMap and RxJava
                        // sends the error to the observer instead of either branch.
                        if (AppPrefs.getDriverState() != 0 && response.getData().getHierarchy() >= 2) {
                            // Skip the request and emit a locally built response
                            return Observable.create(new ObservableOnSubscribe<BaseResponse<DriverRegisterBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<BaseResponse<DriverRegisterBean>> emitter) throws Throwable {
                                    // The code is set to "OK" so the local reply is shaped like a
                                    // server reply for BaseObserver. drive_id comes from the
                                    // hierarchy response and team_id comes from the caller's
                                    // params.
                                    BaseResponse<DriverRegisterBean> newResponse = new BaseResponse<>();
                                    newResponse.setCode("OK");
                                    DriverRegisterBean registerBean = new DriverRegisterBean();
                                    registerBean.setDrive_id(response.getData().getDrive_id());
                                    // Read when the inner observable is subscribed; this is null
                                    // if params has no "team_id" key.
                                    registerBean.setTeam_id(params.get("team_id"));
                                    newResponse.setData(registerBean);
                                    emitter.onNext(newResponse);
                                    emitter.onComplete();
                                }
                            });
                        } else {
                            return RetrofitClient.getInstance().getApi(AccountApi2.class).registerDriver(params);
                        }
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean driverRegisterBean) {
                        getView().onRegisterSuccess(driverRegisterBean);
                    }
                });
    }

    /**
     * 提交司机基本信息
     */
    public void submitDriverInfo(Map<String, String> params) {
        // Uses the personal-info endpoint but reports through the same onRegisterSuccess callback
        // as registerDriver, so the view receives a DriverRegisterBean either way.
        RetrofitClient.getInstance().getApi(AccountApi2.class)
                .registerDriverPersonal(params)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean driverRegisterBean) {
                        getView().onRegisterSuccess(driverRegisterBean);
                    }
                });
    }

    public void loadDriverPrePersonal() {
        // Keyed by the stored user id, whereas loadHierarchy fetches pre-filled data by car id.
        RetrofitClient.getInstance().getApi(AccountApi2.class)
                .loadDriverPrePersonal(AppPrefs.getUserId())
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPrePersonalBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPrePersonalBean driverPrePersonalBean) {
                        getView().showPrePersonal(driverPrePersonalBean);
                    }
                });
    }

    /**
     * Loads the hierarchy and, when it is above zero, the pre-filled personal data.
     */
    public void loadHierarchy() {
        // showHierarchy runs in doOnNext after the first applySchedulers, on that transformer's
        // thread. observeOn then moves the follow-up request to Schedulers.io(), and the second
        // applySchedulers hands the result to the subscriber.
        String car_id = AppPrefs.getCarId();
        RetrofitClient.getInstance().getApi(AccountApi2.class)
                .getHierarchyInfo(car_id)
                .compose(SchedulerTransformer.applySchedulers())
                .doOnNext(new Consumer<BaseResponse<HierarchyBean>>() {
                    @Override
                    public void accept(BaseResponse<HierarchyBean> response) throws Throwable {
                        getView().showHierarchy(response.getData().getHierarchy());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPrePersonalBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverPrePersonalBean>> apply(BaseResponse<HierarchyBean> response) throws Throwable {
                        // A hierarchy of 0 or below returns an empty observable, which completes
                        // without emitting, so onSuccess and showPrePersonal are never reached;
                        // the view has still been given the hierarchy by the doOnNext above.
                        if (response.getData().getHierarchy() > 0) {
                            return RetrofitClient.getInstance().getApi(AccountApi2.class).getDriverPrePersonal(car_id);
                        }
                        return Observable.empty();
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<DriverPrePersonalBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPrePersonalBean driverPrePersonalBean) {
                        // Guards against a null payload so showPrePersonal only receives a real
                        // bean.
                        if (driverPrePersonalBean != null) {
                            getView().showPrePersonal(driverPrePersonalBean);
                        }
                    }
                });
    }

    /**
     * Sends the file at the given path as a multipart part named "upload_file", labelled
     * image/jpeg and keeping the file's own name. On success only the returned URL is passed to
     * the view.
     */
    public void uploadImage(String image) {
        File file = new File(image);
        RequestBody requestFile =
                RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);
        RetrofitClient.getInstance().getApi(MiscApi.class)
                .uploadImage(body)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        getView().onImageUploaded(imageBean.getUrl());
                    }
                });
    }

    public void recognizeCard(final CardType type, final String image) {
        // Only the two negative card types use the "back" side; IDCARD_POSITIVE,
        // DRIVER_LICENSE_POSITIVE and any other value send "face". For example,
        // DRIVER_LICENSE_NEGATIVE gives "back".
        String side = "face";
        if (type == CardType.IDCARD_NEGATIVE
                || type == CardType.DRIVER_LICENSE_NEGATIVE) {
            side = "back";
        }
        ALiYunJsonBean bean = new ALiYunJsonBean();
        // The image is encoded by ImageUtils.encodeImage and wrapped with the side in a JSON body
        // that all four recognition endpoints share.
        bean.setImage(ImageUtils.encodeImage(image));
        bean.setConfigure(side);
        RequestBody body = RequestBody.create(JsonUtils.toJson(bean), MediaType.parse("application/json; charset=UTF-8"));


        // Exactly one branch sends the body; a CardType other than these four builds the body but
        // sends no request and gives no callback.
        if (type == CardType.IDCARD_POSITIVE) {
            RetrofitClient.getInstance().getApi(AccountApi2.class)
                    .recognizeIDCard(body)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new ALiYunObserver<AIDCardFaceBean>(getView()) {
                        @Override
                        public void onResult(AIDCardFaceBean result) {
                            // The original image path goes back with the result so the view can
                            // pair the recognized fields with the photo; when isSuccess() is false
                            // a fixed failure message is shown instead.
                            if (result.isSuccess()) {
                                getView().onIdCardFaceRecognized(image, result);
                            } else {
                                getView().onRecognizeFailed("识别失败");
                            }
                        }
                    });

        } else if (type == CardType.IDCARD_NEGATIVE) {

            RetrofitClient.getInstance().getApi(AccountApi2.class)
                    .recognizeIDCardBackSide(body)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new ALiYunObserver<AIDCardBackBean>(getView()) {
                        @Override
                        public void onResult(AIDCardBackBean result) {
                            if (result.isSuccess()) {
                                getView().onIdCardBackRecognized(image, result);
                            } else {
                                getView().onRecognizeFailed("识别失败");
                            }
                        }
                    });
        } else if (type == CardType.DRIVER_LICENSE_POSITIVE) {
            RetrofitClient.getInstance().getApi(AccountApi2.class)
                    .recognizeDriverLicense(body)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new ALiYunObserver<ADriverLicenseFaceBean>(getView()) {
                        @Override
                        public void onResult(ADriverLicenseFaceBean result) {
                            if (result.isSuccess()) {
                                getView().onDriverLicenseFaceRecognized(image, result);
                            } else {
                                getView().onRecognizeFailed("识别失败");
                            }
                        }
                    });

        } else if (type == CardType.DRIVER_LICENSE_NEGATIVE) {
            RetrofitClient.getInstance().getApi(AccountApi2.class)
                    .recognizeDriverLicenseBack(body)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new ALiYunObserver<ADriverLicenseBackBean>(getView()) {
                        @Override
                        public void onResult(ADriverLicenseBackBean result) {
                            if (result.isSuccess()) {
                                getView().onDriverLicenseBackRecognized(image, result);
                            } else {
                                getView().onRecognizeFailed("识别失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sets up the city and location subscriptions first, then the selected-one subscription; each
     * stays active until the lifecycle binding ends it.
     */
    public void loadData() {
        observeCityEvents();
        loadSelectedOne();
    }

    /**
     * Listens on the "one" key for a List and shows its first element as a String; an empty list
     * would throw from get(0), and an element that is not a String fails the cast.
     */
    public final void loadSelectedOne() {
        EventBus.getInstance()
                .toObservable("one", List.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List cities) throws Throwable {
                        getView().showSelectedOne((String) cities.get(0));
                    }
                });
    }

    /**
     * Opens three subscriptions: key 0 delivers the city, key 1 delivers the team's city, and
     * "locationOnce" triggers a server lookup of the located city.
     */
    public final void observeCityEvents() {
        EventBus.getInstance()
                .toObservable(0, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().showCity(cityBean);
                    }
                });

        EventBus.getInstance()
                .toObservable(1, CityBean.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().showTeamCity(cityBean);
                    }
                });

        EventBus.getInstance()
                .toObservable("locationOnce", LocationBean.class)
                .flatMap(new Function<LocationBean, ObservableSource<BaseResponse<List<CityBean>>>>() {
                    @Override
                    public ObservableSource<BaseResponse<List<CityBean>>> apply(LocationBean locationBean) throws Throwable {
                        return RetrofitClient.getInstance().getApi(MiscApi.class)
                                .queryDriversCity(locationBean.getCityName());
                    }
                })
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<CityBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        // A null or empty match list leaves the screen unchanged; otherwise only
                        // the first city is shown.
                        if (cityBeans != null && cityBeans.size() > 0) {
                            getView().showLocatedCity(cityBeans.get(0));
                        }
                    }
                });
    }
}
