/*
 * Handles the vehicle screen's work. It listens on RxBus for photos under "vehicle", uploads each
 * one as a typed image, and submits the resulting URL for recognition. Requests run on an IO
 * thread, report on the main thread and stop with the view lifecycle. Results go back through
 * IVehicleDetectView.
 */
package com.beldario.app.ui.activity.detact;

import app.api.CommonApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.RxBus;

import contract.IVehicleDetectPresenter;
import contract.IVehicleDetectView;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehicleDetectPresenter extends BaseRxPresenter<IVehicleDetectView> implements IVehicleDetectPresenter {

    public VehicleDetectPresenter(IVehicleDetectView view) {
        super(view);
    }

    /**
     * Sends only the URL of an image already uploaded, along with the user id. Both outcomes reach
     * onVehicleSubmitResult.
     */
    @Override
    public void submitVehicleInfo(String url) {
        RetrofitClient.getInstance()
                .getApiService()
                .identifyVehicle(AppSettings.getUid(),url)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean result) {
                        getView().onVehicleSubmitResult(true);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().onVehicleSubmitResult(false);
                    }
                });
    }

    /**
     * Uses only the first path of each list; an empty list makes get(0) throw.
     */
    @Override
    public void loadVehicleImage() {
        RxBus.getDefault().register("vehicle",List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List o) throws Throwable {
                        List<String> bitmaps = o;
                        getView().showCamera(bitmaps.get(0));
                    }
                });
    }

    /**
     * Uploads with the "vehicleIdentify" type and the same "upload_file" JPEG part as the face
     * upload. There is no onFailure override, so a failed upload gets only BaseObserver's handling
     * and the view keeps its earlier URL.
     */
    @Override
    public void uploadVehicleImage(String path) {
        File file = new File(path);
        //1.创建RequestBody,表示内容,类型,长度...,方法
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        //2.创建MultipartBody.Part,表示一个Multipart的实体请求,包含name和body
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance()
                .createService(CommonApi.class)
                .uploadTypedImage("vehicleIdentify",body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean result) {
                        // The returned URL becomes the value the submit button later sends.
                        getView().showImageUrl(result.getUrl());
                    }
                });
    }
}
