/*
 * Uploads a health-condition image chosen elsewhere in the app and hands back the URL the server
 * returns. loadHealthCondition listens on the RxBus "health" channel and passes the first entry of
 * each posted list to the view's uploadImage. The presenter's own uploadImage sends a file as a
 * multipart JPEG through CommonApi and reports the result to the view through onImagePicked. Both
 * subscriptions are tied to the presenter lifecycle through bindToLifecycle.
 */
package com.beldario.app.ui.activity.mine;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;

import app.api.CommonApi;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.HealthConditionView;
import contract.ImageUploadView;

public class HealthConditionPresenter extends BaseRxPresenter<ImageUploadView> implements HealthConditionView {

    public HealthConditionPresenter(ImageUploadView view) {
        super(view);
    }

    /**
     * Each list posted under "health" triggers the callback, until the lifecycle binding ends the
     * subscription.
     */
    public void loadHealthCondition() {
        RxBus.getDefault()
                .register("health", List.class)
                .compose(RxSchedulers.<List>ioToMainTransformer())
                .to(this.<List>bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        // Only element 0 is read, and it is cast to String, so an empty list makes
                        // list.get(0) throw.
                        getView().uploadImage((String) list.get(0));
                    }
                });
    }

    public void uploadImage(String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // The form field name "upload_file" and the file's own name go into the multipart part,
        // and the body is always labelled image/jpeg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean bean) {
                        // BaseObserver receives the view, and only the success path is handled
                        // here.
                        getView().onImagePicked(bean.getUrl());
                    }
                });
    }
}
