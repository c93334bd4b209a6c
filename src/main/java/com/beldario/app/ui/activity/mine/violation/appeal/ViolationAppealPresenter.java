/*
 * Sends a violation appeal, uploading attached photos first when there are any. Images go up one
 * at a time, their returned URLs are joined with commas into the "url" parameter, and one appeal
 * request follows. On success the view's setRefreshing(true) closes the screen. loadCachedImages
 * separately feeds lists posted under the "report" key into the view's showPhotos.
 */
package com.beldario.app.ui.activity.mine.violation.appeal;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.PersonalApi;
import app.api.CommonApi;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.upload.PhotoUploadPresenter;
import app.upload.PhotoUploadView;

import app.util.LogUtils;
import app.util.RxBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 申诉 Presenter.
 */
public class ViolationAppealPresenter extends BaseRxPresenter<PhotoUploadView>
        implements PhotoUploadPresenter {

    public ViolationAppealPresenter(PhotoUploadView baseView) {
        super(baseView);
    }

    public void submitAppeal(final Map<String, String> params, List<String> images) {
        // With no photos the appeal goes straight out in the else branch, without a "url" entry.
        if (images != null && images.size() > 0) {
            // concatMap uploads files one after another and keeps their order, so the URLs are
            // joined in the same order as the images list.
            Observable.fromIterable(images)
                    .concatMap(new Function<String, ObservableSource<BaseResponse<ImageBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<ImageBean>> apply(
                                String s) throws Throwable {
                            LogUtils.logError("----concatMap-----" + s);
                            File file = new File(s);
                            // Every file is sent as image/jpeg under the form field "upload_file",
                            // whatever its real format.
                            RequestBody requestFile = RequestBody.create(file,
                                    MediaType.parse("image/jpeg"));
                            MultipartBody.Part filePart =
                                    MultipartBody.Part.createFormData("upload_file",
                                            file.getName(), requestFile);
                            return RetrofitClient.getInstance().createService(CommonApi.class)
                                    .uploadImage(filePart);
                        }
                    })
                    .map(new Function<BaseResponse<ImageBean>, String>() {
                        @Override
                        public String apply(BaseResponse<ImageBean> stringBeanBaseResponse) throws Throwable {
                            LogUtils.logError("----map-----" + stringBeanBaseResponse.getData().getUrl());
                            // Each upload response is reduced to its URL; an upload error ends the
                            // stream, reaches BaseObserver, and no appeal is sent.
                            return stringBeanBaseResponse.getData().getUrl();
                        }
                    })
                    .buffer(images.size())
                    .flatMap(new Function<List<String>, ObservableSource<BaseResponse<StringBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<StringBean>> apply(
                                List<String> strings) throws Throwable {
                            StringBuilder s = new StringBuilder();
                            for (String image : strings) {
                                s.append(image).append(",");
                            }
                            LogUtils.logError("----flatMap-----" + s.substring(0, s.length() - 1));
                            // The trailing comma is cut off: ["a", "b"] builds "a,b," and becomes
                            // "a,b". This writes into the caller's params map.
                            params.put("url", s.substring(0, s.length() - 1));
                            return RetrofitClient.getInstance().createService(PersonalApi.class)
                                    .appealViolationOrder(params);
                        }
                    })
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean data) {
                            // The activity reads this as a successful submit and finishes with
                            // RESULT_OK.
                            getView().setRefreshing(true);
                        }
                    });
        } else {
            // Same request and success handling as the photo path, but params carry only text, id
            // and uid.
            RetrofitClient.getInstance().createService(PersonalApi.class).appealViolationOrder(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean data) {
                            getView().setRefreshing(true);
                        }
                    });
        }
    }

    public void loadCachedImages() {
        // The "report" key matches the tag the activity passes to the camera and gallery screens.
        // Each list posted under it is appended to the view's images.
        RxBus.getDefault().register("report", List.class).compose(
                RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        getView().showPhotos(list);
                    }
                });
    }
}
