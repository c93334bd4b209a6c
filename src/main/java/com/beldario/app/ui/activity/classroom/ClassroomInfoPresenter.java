/*
 * Drives the classroom info screen's network and event work. Each method builds an RxJava chain
 * that runs on the IO scheduler, switches to the main thread, is bound to the presenter's
 * lifecycle, and reports back through ClassroomInfoView callbacks. Study completion and exam
 * loading call PersonalApi, and photo uploads call CommonApi. observeEvents listens on RxBus for
 * photo paths. The methods are independent, and the class holds no shared state.
 */
package com.beldario.app.ui.activity.classroom;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ClassroomExamBean;
import com.beldario.app.bean.ClassroomInfoBean;
import com.beldario.app.bean.ImageBean;

import app.api.PersonalApi;
import app.api.CommonApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.RxBus;

import contract.IClassroomInfoPresenter;
import contract.ClassroomInfoView;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ClassroomInfoPresenter extends BaseRxPresenter<ClassroomInfoView> implements IClassroomInfoPresenter {

    public ClassroomInfoPresenter(ClassroomInfoView view) {
        super(view);
    }

    /**
     * Posts params to the completeClass endpoint and reports only success or failure through
     * onStudyResult; the contents of the returned bean are ignored.
     */
    public void loadClassroomInfo(Map<String, String> params) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .completeClass(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ClassroomInfoBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The base failure handling runs first with the error message, and then
                        // the view is told that the study step failed.
                        super.onFailure(errorMsg);
                        ClassroomInfoPresenter.this.getView().onStudyResult(false);
                    }

                    @Override
                    public void onSuccess(ClassroomInfoBean classroomInfoBean) {
                        ClassroomInfoPresenter.this.getView().onStudyResult(true);
                    }
                });
    }

    /**
     * intervalRange emits 0 up to totalSeconds minus one, the first value at once and then one per
     * second. With 3, the view gets ticks 0, 1 and 2 at 0, 1 and 2 seconds, and then the stream
     * completes. Zero gives no ticks, and a negative count makes RxJava throw
     * IllegalArgumentException.
     */
    public void startCountdown(int totalSeconds) {
        Observable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long count) throws Throwable {
                        getView().onCountDownTick(count);
                    }
                });
    }

    public void loadExam(String examType) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getExamInfo(AppSettings.getUid(), examType)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ClassroomExamBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The base handler receives null instead of the message, and the message
                        // is shown through showToast directly.
                        super.onFailure(null);
                        ClassroomInfoPresenter.this.getView().showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ClassroomExamBean bean) {
                        ClassroomInfoPresenter.this.getView().onExamLoaded(bean);
                    }
                });
    }

    /**
     * Two channels feed the same onCameraPhotoTaken callback. paintClassroom carries a bare path
     * string, such as the one PaintActivity posts under its eventType, while classroom carries a
     * list.
     */
    public void observeEvents() {
        RxBus.getDefault()
                .register("paintClassroom", String.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Throwable {
                        getView().onCameraPhotoTaken(path);
                    }
                });
        RxBus.getDefault()
                .register("classroom", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        // Only the first element is read, and it must be a String; an empty list
                        // or another element type throws inside the consumer.
                        String path = (String) list.get(0);
                        getView().onCameraPhotoTaken(path);
                    }
                });
    }

    /**
     * The file is sent as a multipart part named upload_file with type image/jpeg whatever its
     * actual format, under the class upload category.
     */
    public void uploadImage(String photoPath) {
        File file = new File(photoPath);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImageFrom("class", filePart)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    // Failures fall back to BaseObserver's own handling; only a success reaches
                    // the view, carrying the uploaded image's URL.
                    @Override
                    public void onSuccess(ImageBean bean) {
                        ClassroomInfoPresenter.this.getView().onCameraImageUpdated(bean.getUrl());
                    }
                });
    }
}
