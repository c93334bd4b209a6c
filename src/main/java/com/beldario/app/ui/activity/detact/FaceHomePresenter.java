/*
 * Backs the face screen with network and event work. It uploads a template photo, submits liveness
 * results, fetches the face privacy agreement, and listens on RxBus for photos under "face". Each
 * request runs on an IO thread, delivers on the main thread and is bound to the view lifecycle.
 * Outcomes go back through IFaceHomeView callbacks.
 */
package com.beldario.app.ui.activity.detact;

import app.api.CommonApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.NothingBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.RxBus;

import contract.IFaceHomePresenter;
import contract.IFaceHomeView;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaceHomePresenter extends BaseRxPresenter<IFaceHomeView> implements IFaceHomePresenter {

    public FaceHomePresenter(IFaceHomeView view) {
        super(view);
    }

    /**
     * Sends the file at path as a JPEG multipart part named "upload_file", keeping its file name,
     * together with the user id.
     */
    @Override
    public void uploadFaceImage(String path) {
        File file = new File(path);
        //1.创建RequestBody,表示内容,类型,长度...,方法
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        //2.创建MultipartBody.Part,表示一个Multipart的实体请求,包含name和body
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance()
                .createService(CommonApi.class)
                .uploadFaceTemplate(AppSettings.getUid(),body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean result) {
                        getView().onFaceUploadResult(true);
                    }

                    @Override
                    public void onFailure(String message) {
                        // super.onFailure runs BaseObserver's shared failure handling before the
                        // view is told the upload failed.
                        super.onFailure(message);
                        getView().onFaceUploadResult(false);
                    }
                });
    }

    /**
     * Sends the SDK's sKey, device id and result data with the user id. Both success and failure
     * reach onFaceSubmitResult.
     */
    @Override
    public void submitFaceInfo(String sKey, String xDeviceId, String data) {
        RetrofitClient.getInstance()
                .getApiService()
                .submitFace(AppSettings.getUid(),sKey,xDeviceId,data)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean result) {
                        getView().onFaceSubmitResult(true);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().onFaceSubmitResult(false);
                    }
                });
    }

    /**
     * Each "face" event carries a list of image paths, and only the first is used. An empty list
     * makes get(0) throw. The subscription ends with the lifecycle, so it is started once, from
     * initData.
     */
    @Override
    public void loadFaceImage() {
        RxBus.getDefault().register("face",List.class)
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

    @Override
    public void loadAgreement() {
        RetrofitClient.getInstance()
                .createService(CommonApi.class)
                .getPrivacyAgreement("Face")
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()){
                    @Override
                    public void onSuccess(AgreementBean result) {
                        // A null body is skipped, so no agreement page opens.
                        if (result != null){
                            getView().showAgreement(result.getUrl());
                        }
                    }
                });
    }
}
