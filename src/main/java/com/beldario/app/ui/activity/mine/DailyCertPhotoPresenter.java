/*
 * Serves the daily cert form in three steps: loading item rules for the current uid, uploading
 * photos whose paths arrive on the RxBus "daily" channel, and submitting the final parameter map.
 * Each request runs on the IO scheduler, delivers on the main thread, and is tied to the
 * presenter's lifecycle binding. For upload and submit failures, the base handler receives null
 * and the server message is shown separately through showMessage.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.RegisterBean;

import app.api.CommonApi;
import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.RxBus;
import app.util.StringUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.DailyCertPhotoContract;
import contract.DailyCertPhotoView;

/**
 * 描述：每日提交证件照界面的数据加载、图片上传与提交
 */

public class DailyCertPhotoPresenter extends BaseRxPresenter<DailyCertPhotoView> implements DailyCertPhotoContract {
    public DailyCertPhotoPresenter(DailyCertPhotoView rxView) {
        super(rxView);
    }

    public void loadRegisterItems() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getCertPhotoRule(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<RegisterBean>>(getView()) {
                    @Override
                    public void onSuccess(List<RegisterBean> beans) {
                        // An empty or null list is passed on as is; the view decides to show its
                        // empty state.
                        DailyCertPhotoPresenter.this.getView().showItems(beans);
                    }
                });
    }

    public void loadCachedImage() {
        RxBus.getDefault()
                .register("daily", List.class)
                .compose(RxSchedulers.<List>ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        // An empty list or a non-String first element throws at this line.
                        String imagePath = (String) list.get(0);

                        // A blank path is dropped without an upload or any message.
                        if (!StringUtils.isBlank(imagePath)) {
                            uploadImage(imagePath);
                        }
                    }
                });
    }

    public void submitCert(Map<String, String> params) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .uploadCertPhoto(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Base handling gets null, so only the showMessage call below shows the
                        // server's text.
                        super.onFailure(null);
                        DailyCertPhotoPresenter.this.getView().showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(NothingBean bean) {
                        // The view receives true on every success path.
                        DailyCertPhotoPresenter.this.getView().onSubmitSuccess(true);
                    }
                });
    }

    public void uploadImage(String imagePath) {
        File file = new File(imagePath);
        // The part is labelled image/jpeg whatever the file's real format, under form field
        // "upload_file" with the file's own name.
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);

        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadTypedImage("driveInfo", body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(null);
                        DailyCertPhotoPresenter.this.getView().showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(ImageBean bean) {
                        // Only the URL is passed on, and the view writes it into its selected
                        // item.
                        DailyCertPhotoPresenter.this.getView().onPhotoUploaded(bean.getUrl());
                    }
                });
    }
}
