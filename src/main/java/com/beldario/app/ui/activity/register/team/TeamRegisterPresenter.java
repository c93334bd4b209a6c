/*
 * Backs TeamRegisterActivity through AddressView with four chains: parsing the bundled
 * province-city-area asset, listening on RxBus for picked license images, uploading an image as
 * multipart form data, and posting the registration map. Each chain is composed with
 * RxSchedulers.ioToMainTransformer() and bindToLifecycle() before subscribing. Results reach the
 * activity only through getView() callbacks. A picked image travels from the bus to showMessage,
 * then to uploadLicense, then to showLicense.
 */
package com.beldario.app.ui.activity.register.team;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AddressJsonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.ProblemBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.request.RxSchedulers;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.request.BaseObserver;
import app.request.RetrofitClient;

import app.util.JsonUtils;
import app.util.RxBus;

import app.api.CommonApi;
import app.api.RegisterApi;

import app.address.AddressPresenter;
import app.address.AddressView;

public class TeamRegisterPresenter extends BaseRxPresenter<AddressView> implements AddressPresenter {

    public TeamRegisterPresenter(AddressView mView) {
        super(mView);
    }

    public void loadAddressData() {
        // The source emits readAddressFile() once and completes; the map step then parses the
        // result of readAddressFile() with fromJsonExposedOnly and keeps only getProvinceData().
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                emitter.onNext(readAddressFile());
                emitter.onComplete();
            }
        }).map(new Function<String, AddressJsonBean.ProvinceData>() {
            @Override
            public AddressJsonBean.ProvinceData apply(String s) throws Throwable {
                return JsonUtils.fromJsonExposedOnly(readAddressFile(), AddressJsonBean.class).getProvinceData();
            }
        }).compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Observer<AddressJsonBean.ProvinceData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts at subscription; either terminal event ends it, with
                        // false on error and true on completion.
                        getView().showLoading();
                    }

                    @Override
                    public void onNext(AddressJsonBean.ProvinceData provinceData) {
                        getView().showProvinces(provinceData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading(true);
                    }
                });

    }

    /**
     * 读取 assets 中省市区文件的内容
     */
    public final String readAddressFile() {
        InputStream inputStream = null;
        try {
            // The context comes from the view; the whole asset goes into a buffer sized by
            // available() and is decoded as UTF-8. Any exception is printed and the method falls
            // through to return an empty string, and finally closes the stream either way.
            inputStream = getView().getContext().getResources().getAssets().open("address.txt");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            return new String(b, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 提交注册信息
     */
    public void submitRegistration(Map<String, String> params) {
        // storeTeamRegistration receives the map built in doSubmit; onSuccess ignores the returned
        // ProblemBean and only reports success to the view.
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .storeTeamRegistration(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ProblemBean>(getView()) {
                    @Override
                    public void onSuccess(ProblemBean problemBean) {
                        getView().onRegisterResult(true);
                    }
                });
    }

    public void registerImageEvent() {
        // Listens on the same "registerTeam" key that the activity passes to CameraActivity and
        // ImageSelectorActivity.
        RxBus.getDefault()
                .register("registerTeam", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List images) throws Throwable {
                        // Only the first list element is used, cast to String; an empty list would
                        // throw IndexOutOfBoundsException here.
                        getView().showMessage((String) images.get(0));
                    }
                });
    }

    public void uploadLicense(String image) {
        // The path becomes a part named "upload_file" carrying the file's own name, e.g.
        // dir/lic.png is sent as lic.png, and it is typed image/jpeg whatever the file actually
        // is.
        File file = new File(image);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(part)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        // The URL of the uploaded file is passed to showLicense, which puts it on
                        // the license view.
                        getView().showLicense(imageBean.getUrl());
                    }
                });
    }
}
