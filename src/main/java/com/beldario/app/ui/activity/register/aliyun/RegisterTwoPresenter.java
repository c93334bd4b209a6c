/*
 * Drives the second driver-registration screen: each public method starts an RxJava chain of
 * Retrofit calls through AccountApi2 or MiscApi, or subscribes to an event channel, and passes
 * results back to the RegisterTwoView. Each chain is tied to the presenter's lifecycle with
 * bindToLifecycle, and the network results go through BaseObserver or VehicleObserver before a
 * view callback runs. Driver and user ids are read from AppPrefs rather than passed in, except in
 * loadDriverVehicle. loadDriverVehicle and loadDriverRegister both fetch the user's hierarchy
 * level first and use it to decide whether a second request is sent at all. subscribeEvents wires
 * six event channels to view updates.
 */
package com.beldario.app.ui.activity.register.aliyun;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ALiYunJsonBean;
import com.beldario.app.bean.AVehicleBackBean;
import com.beldario.app.bean.AVehicleFaceBean;
import com.beldario.app.bean.CityBean;
import com.beldario.app.bean.ColorBean;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.DriverPreVehicleBean;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.HierarchyBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.base.BaseResponse;

import lib.common.app.net.BaseObserver;
import lib.common.app.net.RetrofitClient;
import lib.common.app.net.SchedulerTransformer;
import lib.common.app.net.VehicleObserver;
import lib.common.app.net.api.AccountApi2;
import lib.common.app.net.api.MiscApi;
import lib.common.app.ui.activity.register.contract.RegisterTwoView;
import lib.common.app.util.AppPrefs;
import lib.common.app.util.ImageUtils;
import lib.common.app.util.JsonUtils;
import lib.common.app.util.EventBus;
import lib.common.app.widget.camera.model.VehicleSide;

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

/**
 * Desc: 注册
 */
public class RegisterTwoPresenter extends BaseRxPresenter<RegisterTwoView> implements IBasePresenter {
    /**
     * The view is handed to BaseRxPresenter, and every callback below reaches it through
     * getView().
     */
    public RegisterTwoPresenter(RegisterTwoView view) {
        super(view);
    }

    /**
     * Fetches the pre-filled vehicle data for the driver id stored in AppPrefs; BaseObserver hands
     * onSuccess the DriverPreVehicleBean payload of the BaseResponse.
     */
    public void loadPreVehicle() {
        String driverId = AppPrefs.getDriverId();
        Observable<BaseResponse<DriverPreVehicleBean>> observable =
                RetrofitClient.getInstance().create(AccountApi2.class).getPreVehicle(driverId);
        observable.compose(SchedulerTransformer.<BaseResponse<DriverPreVehicleBean>>transformer())
                .to(this.<BaseResponse<DriverPreVehicleBean>>bindToLifecycle())
                .subscribe(new BaseObserver<DriverPreVehicleBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPreVehicleBean result) {
                        getView().showPreVehicle(result);
                    }
                });
    }

    /**
     * Chains two requests: the user's hierarchy is fetched and shown first, and the driver's
     * vehicle is fetched only when that level is above 1.
     */
    public void loadDriverVehicle(final String driverId) {
        String userId = AppPrefs.getUserId();
        RetrofitClient.getInstance().create(AccountApi2.class).getHierarchy(userId)
                .compose(SchedulerTransformer.<BaseResponse<HierarchyBean>>transformer())
                .doOnNext(new Consumer<BaseResponse<HierarchyBean>>() {
                    @Override
                    public void accept(BaseResponse<HierarchyBean> response) throws Throwable {
                        // Runs after the first SchedulerTransformer, so the view sees the
                        // hierarchy before the flatMap below decides on the vehicle request; the
                        // following observeOn(io) moves the creation of that second request onto
                        // an I/O thread.
                        getView().showHierarchy(response.getData().getHierarchy());
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverPreVehicleBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverPreVehicleBean>> apply(BaseResponse<HierarchyBean> response) throws Throwable {
                        // For example, hierarchy 2 or 3 sends getDriverVehicle(driverId), while 0
                        // or 1 falls through to the empty stream.
                        if (response.getData().getHierarchy() > 1) {
                            return RetrofitClient.getInstance().create(AccountApi2.class).getDriverVehicle(driverId);
                        }
                        // An empty Observable completes without emitting, so onSuccess below is
                        // never called and no vehicle data reaches the view.
                        return Observable.empty();
                    }
                })
                .compose(SchedulerTransformer.<BaseResponse<DriverPreVehicleBean>>transformer())
                .to(this.<BaseResponse<DriverPreVehicleBean>>bindToLifecycle())
                .subscribe(new BaseObserver<DriverPreVehicleBean>(getView()) {
                    @Override
                    public void onSuccess(DriverPreVehicleBean result) {
                        // Skips the view update when the vehicle response carried no data.
                        if (result != null) {
                            getView().showPreVehicle(result);
                        }
                    }
                });
    }

    /**
     * Sends a photo of one side of the vehicle registration for recognition and reports the parsed
     * result, or an error, to the view together with the photo path.
     */
    public void recognizeVehicle(final VehicleSide side, final String url) {
        // Any side other than VEHICLE_NEGATIVE is labelled "face", but only the two sides checked
        // below actually send a request; for any other value the body is built and then dropped.
        String configure = side == VehicleSide.VEHICLE_NEGATIVE ? "back" : "face";
        ALiYunJsonBean jsonBean = new ALiYunJsonBean();
        // The image is read from the local path and embedded in the JSON as Base64 text, so a
        // large photo makes a large request body.
        jsonBean.setImage(ImageUtils.toBase64(url));
        jsonBean.setConfigure(configure);
        String json = JsonUtils.toJson(jsonBean);

        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=UTF-8"));
        // The two sides use different endpoints and response beans, so the request is chosen here
        // rather than by the configure string alone.
        if (side == VehicleSide.VEHICLE_POSITIVE) {
            RetrofitClient.getInstance().create(AccountApi2.class).recognizeVehicleFace(body)
                    .compose(SchedulerTransformer.transformer())
                    .to(this.<AVehicleFaceBean>bindToLifecycle())
                    .subscribe(new VehicleObserver<AVehicleFaceBean>(getView()) {
                        @Override
                        public void onSuccess(AVehicleFaceBean response) {
                            // These responses are not wrapped in BaseResponse, so success is
                            // checked on the bean itself; a failed recognition shows a fixed error
                            // message instead of the data.
                            if (response.isSuccess()) {
                                getView().showVehicleFace(url, response);
                            } else {
                                getView().showError("识别失败");
                            }
                        }
                    });
        } else if (side == VehicleSide.VEHICLE_NEGATIVE) {
            RetrofitClient.getInstance().create(AccountApi2.class)
                    .recognizeVehicleBack(body)
                    .compose(SchedulerTransformer.transformer())
                    .to(this.<AVehicleBackBean>bindToLifecycle())
                    .subscribe(new VehicleObserver<AVehicleBackBean>(getView()) {
                        @Override
                        public void onSuccess(AVehicleBackBean response) {
                            if (response.isSuccess()) {
                                getView().showVehicleBack(url, response);
                            } else {
                                getView().showError("识别失败");
                            }
                        }
                    });
        }
    }

    /**
     * Loads the list of common items from MiscApi and passes it to the view unchanged.
     */
    public void loadCommonItems() {
        RetrofitClient.getInstance().create(MiscApi.class)
                .getCommonItems()
                .compose(SchedulerTransformer.<BaseResponse<List<CommonBean>>>transformer())
                .to(this.<BaseResponse<List<CommonBean>>>bindToLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> result) {
                        getView().showCommonItems(result);
                    }
                });
    }

    /**
     * Registers the driver only when needed: the hierarchy is fetched first, and
     * registerDriver(params) is sent only for login role 0 or a hierarchy level below 2. In either
     * case the view receives a DriverRegisterBean through showDriverRegister.
     */
    public void loadDriverRegister(final Map<String, String> params) {
        String userId = AppPrefs.getUserId();
        RetrofitClient.getInstance().create(AccountApi2.class).getHierarchy(userId)
                .flatMap(new Function<BaseResponse<HierarchyBean>, ObservableSource<BaseResponse<DriverRegisterBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<DriverRegisterBean>> apply(final BaseResponse<HierarchyBean> hierarchyBean) throws Throwable {
                        // Example: role 0 with level 3 still sends registerDriver; role 1 with
                        // level 1 sends it too; role 1 with level 2 takes the else branch and no
                        // register request is made.
                        if (AppPrefs.getLoginRole() == 0 || hierarchyBean.getData().getHierarchy() < 2) {
                            return RetrofitClient.getInstance().create(AccountApi2.class).registerDriver(params);
                        } else {
                            // Already registered at this level: emit the known driver id without a request
                            return Observable.create(new ObservableOnSubscribe<BaseResponse<DriverRegisterBean>>() {
                                @Override
                                public void subscribe(ObservableEmitter<BaseResponse<DriverRegisterBean>> emitter) throws Throwable {
                                    BaseResponse<DriverRegisterBean> response = new BaseResponse<>();
                                    // Gives the locally built response the code "OK", the same
                                    // value a successful server reply would carry into
                                    // BaseObserver.
                                    response.setCode("OK");

                                    DriverRegisterBean bean = new DriverRegisterBean();
                                    // Copies the driver id from the hierarchy data so the view
                                    // gets a bean filled the same way as after a real
                                    // registration.
                                    bean.setDrive_id(hierarchyBean.getData().getDrive_id());

                                    response.setData(bean);
                                    emitter.onNext(response);
                                    emitter.onComplete();
                                }
                            });
                        }
                    }
                })
                .compose(SchedulerTransformer.<BaseResponse<DriverRegisterBean>>transformer())
                .to(this.<BaseResponse<DriverRegisterBean>>bindToLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean result) {
                        getView().showDriverRegister(result);
                    }
                });
    }

    /**
     * Subscribes to all six event channels. Each call adds a new set of subscriptions, so calling
     * it twice in one lifecycle delivers every event to the view twice.
     */
    public void subscribeEvents() {
        subscribeColorSelect();
        subscribeColorUpdate();
        subscribeCityLevel2();
        subscribeCityLevel3();
        subscribeCityLevel4();

        subscribeTwoEvent();
    }

    public final void subscribeColorUpdate() {
        // Key 101 carries a ColorBean that updates the colour already shown, while key 100 below
        // selects one; the two keys must match whatever posts these events.
        Observable<ColorBean> observable = EventBus.getDefault().observe(101, ColorBean.class);
        observable.compose(SchedulerTransformer.<ColorBean>transformer())
                .to(this.<ColorBean>bindToLifecycle())
                .subscribe(new Consumer<ColorBean>() {
                    @Override
                    public void accept(ColorBean colorBean) throws Throwable {
                        getView().updateColor(colorBean);
                    }
                });
    }

    public final void subscribeTwoEvent() {
        // Events under the "two" key arrive as a raw List whose first element must be a String; an
        // empty list or a non-String first element throws inside the consumer.
        Observable<List> observable2 = EventBus.getDefault().observe("two", List.class);
        observable2.compose(SchedulerTransformer.<List>transformer())
                .to(this.<List>bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List result) throws Throwable {
                        getView().onTwoEvent((String) result.get(0));
                    }
                });
    }

    public final void subscribeColorSelect() {
        // Key 100 carries the ColorBean picked as the selected colour.
        Observable<ColorBean> observable = EventBus.getDefault().observe(100, ColorBean.class);
        observable.compose(SchedulerTransformer.<ColorBean>transformer())
                .to(this.<ColorBean>bindToLifecycle())
                .subscribe(new Consumer<ColorBean>() {
                    @Override
                    public void accept(ColorBean colorBean) throws Throwable {
                        getView().selectColor(colorBean);
                    }
                });
    }

    public final void subscribeCityLevel2() {
        // Keys 2, 3 and 4 each carry the CityBean picked at that level of the city chooser, and
        // each key has its own view method.
        Observable<CityBean> observable = EventBus.getDefault().observe(2, CityBean.class);
        observable.compose(SchedulerTransformer.<CityBean>transformer())
                .to(this.<CityBean>bindToLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().showCityLevel2(cityBean);
                    }
                });
    }

    public final void subscribeCityLevel3() {
        Observable<CityBean> observable = EventBus.getDefault().observe(3, CityBean.class);
        observable.compose(SchedulerTransformer.<CityBean>transformer())
                .to(this.<CityBean>bindToLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().showCityLevel3(cityBean);
                    }
                });

    }

    public final void subscribeCityLevel4() {
        Observable<CityBean> observable = EventBus.getDefault().observe(4, CityBean.class);
        observable.compose(SchedulerTransformer.<CityBean>transformer())
                .to(this.<CityBean>bindToLifecycle())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Throwable {
                        getView().showCityLevel4(cityBean);
                    }
                });
    }

    /**
     * Submits the filled-in registration form in a single request; the result reaches the view
     * through the same showDriverRegister callback used by loadDriverRegister.
     */
    public void submitDriverRegister(final Map<String, String> params) {
        RetrofitClient.getInstance().create(AccountApi2.class).submitDriver(params)
                .compose(SchedulerTransformer.<BaseResponse<DriverRegisterBean>>transformer())
                .to(this.<BaseResponse<DriverRegisterBean>>bindToLifecycle())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean result) {
                        getView().showDriverRegister(result);
                    }
                });
    }

    /**
     * Uploads a local image file as a multipart form and gives the view the URL the server returns
     * for it.
     */
    public void uploadImage(String url) {
        File file = new File(url);
        // The file is always sent with the image/jpeg type, whatever its actual format.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // The form field name "upload_file" must match the field the server reads; the original
        // file name is sent with it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);

        RetrofitClient.getInstance().create(MiscApi.class)
                .uploadImage(body)
                .compose(SchedulerTransformer.<BaseResponse<ImageBean>>transformer())
                .to(this.<BaseResponse<ImageBean>>bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean result) {
                        // Only the returned URL is passed on, so the view must keep its own record
                        // of which image this URL belongs to.
                        getView().onImageUploaded(result.getUrl());
                    }
                });
    }
}
