/*
 * Does the network and event-bus work for a registration view. It passes picked image paths from
 * the event bus to the view, uploads a chosen image as multipart form data and returns its URL,
 * and sends driver registration maps to one of two account endpoints. Each request runs through
 * the scheduler transformer and bindAutoDispose from the base presenter. Its BaseObserver then
 * forwards a successful result to the view.
 */
package com.beldario.app.ui.activity.register;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.DriverRegisterBean;
import com.beldario.app.bean.ImageBean;

import core.common.app.net.BaseObserver;
import core.common.app.net.SchedulerTransformer;
import core.common.app.net.RetrofitClient;
import core.common.app.net.api.AccountApi2;
import core.common.app.net.api.MiscApi;
import core.common.app.mvp.contract.register.RegisterThereView;
import core.common.app.util.EventBus;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterTherePresenter extends BaseRxPresenter<RegisterThereView> implements IBasePresenter {

    public RegisterTherePresenter(RegisterThereView view) {
        super(view);
    }

    /**
     * Listens on the "there" topic for List payloads. Only element 0 is read, and it is cast to
     * String, so an empty list or a non-String first element throws inside the consumer.
     */
    public void bindEvents() {
        EventBus.getInstance().toObservable("there", List.class)
                .compose(SchedulerTransformer.<List>applySchedulers())
                .to(this.<List>bindAutoDispose())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List collection) throws Throwable {
                        getView().onImageSelected((String) collection.get(0));
                    }
                });
    }

    /**
     * Posts the parameter map to registerDriver. On success the view receives true when the
     * response body is null and false otherwise.
     */
    public void registerDriver(Map<String, String> params) {
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .registerDriver(params)
                .compose(SchedulerTransformer.<DriverRegisterBean>applySchedulers())
                .to(this.<DriverRegisterBean>bindAutoDispose())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean data) {
                        RegisterTherePresenter.this.getView().showRegisterResult(data == null);
                    }
                });
    }

    /**
     * Differs from registerDriver only in the endpoint it calls. The response is mapped to
     * showRegisterResult in exactly the same way.
     */
    public void submitDriverRegister(Map<String, String> params) {
        RetrofitClient.getInstance()
                .create(AccountApi2.class)
                .submitDriverRegister(params)
                .compose(SchedulerTransformer.<DriverRegisterBean>applySchedulers())
                .to(this.<DriverRegisterBean>bindAutoDispose())
                .subscribe(new BaseObserver<DriverRegisterBean>(getView()) {
                    @Override
                    public void onSuccess(DriverRegisterBean data) {
                        RegisterTherePresenter.this.getView().showRegisterResult(data == null);
                    }
                });
    }

    /**
     * Wraps the file at path as image/jpeg under the form field "upload_file" and keeps the file's
     * own name. OkHttp reads the file only when the request body is written, so a bad path is not
     * noticed at this point.
     */
    public void uploadImage(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance()
                .create(MiscApi.class)
                .uploadImage(part)
                .compose(SchedulerTransformer.<ImageBean>applySchedulers())
                .to(this.<ImageBean>bindAutoDispose())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean data) {
                        // Expects a non-null ImageBean. Its URL goes to onImageUploaded, and the
                        // view there decides which photo slot receives it.
                        RegisterTherePresenter.this.getView().onImageUploaded(data.getUrl());
                    }
                });
    }
}
