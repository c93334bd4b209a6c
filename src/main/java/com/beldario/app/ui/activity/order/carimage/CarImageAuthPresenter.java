/*
 * Performs the network and event-bus work behind the photo auth screen and reports results through
 * view callbacks. It fetches the photo rules for the current uid and order, listens on the
 * "carImageAuth" RxBus channel for chosen image paths, uploads each image as a multipart JPEG, and
 * submits the completed form. Every chain runs its work off the main thread, delivers on the main
 * thread and is bound to the view's lifecycle. The activity calls observeCachedItems and
 * loadRegisterItems at start, then uploadImage per photo and submitAuth once.
 */
package com.beldario.app.ui.activity.order.carimage;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.RegisterItemBean;

import io.reactivex.rxjava3.disposables.Disposable;

import app.util.AppSettings;
import app.util.RxBus;
import app.util.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import contract.CarImageAuthContract;
import contract.CarImageAuthView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.CommonApi;
import app.api.OrderApi;

public class CarImageAuthPresenter extends BaseRxPresenter<CarImageAuthView> implements CarImageAuthContract {
    /**
     * Holds the bus subscription created in observeCachedItems; the lifecycle binding also governs
     * it.
     */
    public Disposable subscription;

    public CarImageAuthPresenter(CarImageAuthView view) {
        super(view);
    }

    @Override
    public void loadRegisterItems(String orderId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getOrderPhotoRules(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<RegisterItemBean>>(getView()) {
                    @Override
                    public void onSuccess(List<RegisterItemBean> list) {
                        getView().showRegisterItems(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Passing null makes the view disable submit after the base observer
                        // handles the failure.
                        getView().showRegisterItems(null);
                    }
                });
    }

    @Override
    public void observeCachedItems() {
        // The channel is registered with the raw List type, and each event is cast to a list of
        // path strings.
        subscription = RxBus.getDefault().register("carImageAuth", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(list -> onImagePathReceived((List<String>) list));
    }

    private void onImagePathReceived(List<String> list) throws Throwable {
        // Only the first path of each event is used, and blank paths are ignored.
        String imagePath = list.get(0);
        if (!StringUtils.isBlank(imagePath))
            getView().onImageSelected(imagePath);
    }

    @Override
    public void uploadImage(String filePath) {
        File file = new File(filePath);
        // The file is sent as image/jpeg under the form field "upload_file", using its own file
        // name.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean item) {
                        // The returned URL goes to the view, which stores it in the row tapped
                        // last.
                        getView().onImageUploaded(item.getUrl());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(null);
                        getView().showError(msg);
                    }
                });
    }

    @Override
    public void submitAuth(Map<String, String> formData) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .submitOrderPhoto(formData)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean item) {
                        getView().onSubmitResult(true);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The view re-enables the submit button before the error message is shown.
                        getView().onSubmitResult(false);
                        super.onFailure(null);
                        getView().showError(msg);
                    }
                });
    }
}
