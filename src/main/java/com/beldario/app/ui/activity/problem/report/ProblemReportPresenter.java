/*
 * Drives the problem report form: it loads report types, receives cached reports from an event
 * bus, uploads single images, and submits a report with optional images attached. Every request
 * goes through the shared Retrofit client with SchedulerTransformer.applySchedulers and is bound
 * to the presenter lifecycle, so results reach ProblemReportView only while that binding lasts.
 * submitReport follows one of two paths. With files, it uploads each file in order, joins the
 * returned URLs into the map's image_list entry, and then submits. Without files, it submits the
 * map as given. Success on either path calls showSubmitResult(true).
 */
package com.beldario.app.ui.activity.problem.report;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import common.module.app.net.BaseObserver;
import common.module.app.net.RetrofitClient;
import common.module.app.net.SchedulerTransformer;
import common.module.app.net.api.MiscApi;
import common.module.app.net.api.OrderApi;
import common.module.app.ui.activity.problem.report.ProblemReportView;
import common.module.app.util.EventBus;
import common.module.app.util.Logger;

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

public class ProblemReportPresenter extends BaseRxPresenter<ProblemReportView> implements IBasePresenter {
    public ProblemReportPresenter(ProblemReportView view) {
        super(view);
    }

    public void loadReportTypes() {
        RetrofitClient
                .getInstance()
                .create(MiscApi.class)
                .getReportTypes()
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> bean) {
                        ProblemReportPresenter.this.getView().showReportTypes(bean);
                    }
                });
    }

    /**
     * Subscribes to the event bus channel "report" for List values and passes each emission to
     * showCachedReports until the lifecycle binding ends.
     */
    public void loadCachedReports() {
        EventBus.getInstance()
                .observe("report", List.class)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List reports) throws Throwable {
                        ProblemReportPresenter.this.getView().showCachedReports(reports);
                    }
                });
    }

    /**
     * 提交报备
     *
     * @param map       报备参数
     * @param fileNames 文件列表
     */
    public void submitReport(Map<String, String> map, List<String> fileNames) {
        // A null file list and an empty file list both take the direct submit path below.
        if (fileNames != null && fileNames.size() > 0) {
            // 批量上传完，提交报备
            Observable.fromIterable(fileNames)
                    .concatMap(new Function<String, ObservableSource<BaseResponse<ImageBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<ImageBean>> apply(String fileName) throws Throwable {
                            Logger.debug("----concatMap-----" + fileName);

                            File file = new File(fileName);
                            // Each file is sent as image/jpeg under the form field upload_file,
                            // with its own file name.
                            RequestBody requestBody2 = RequestBody.create(file, MediaType.parse("image/jpeg"));
                            MultipartBody.Part part2 = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody2);

                            return RetrofitClient.getInstance().create(MiscApi.class).uploadFile(part2);
                        }
                    })
                    .map(new Function<BaseResponse<ImageBean>, String>() {
                        @Override
                        public String apply(BaseResponse<ImageBean> imageBeanBaseResponse) throws Throwable {
                            Logger.debug("----map-----" + imageBeanBaseResponse.getData().getUrl());
                            return imageBeanBaseResponse.getData().getUrl();
                        }
                    })
                    .buffer(fileNames.size())
                    .flatMap(new Function<List<String>, ObservableSource<BaseResponse<StringBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<StringBean>> apply(List<String> stringList) throws Throwable {
                            // Each URL is followed by a comma and the last comma is cut off, so
                            // URLs u1 and u2 become "u1,u2".
                            StringBuilder sb = new StringBuilder();
                            for (String string : stringList) {
                                sb.append(string);
                                sb.append(",");
                            }
                            Logger.debug("----flatMap-----" + sb.substring(0, sb.length() - 1));
                            // The caller's map is changed in place before it is sent.
                            map.put("image_list", sb.substring(0, sb.length() - 1));
                            return RetrofitClient.getInstance().create(OrderApi.class).submitReport(map);
                        }
                    })
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean bean) {
                            ProblemReportPresenter.this.getView().showSubmitResult(true);
                        }
                    });
        } else {
            // With no files, the map is submitted unchanged and no image_list entry is added.
            RetrofitClient
                    .getInstance()
                    .create(OrderApi.class)
                    .submitReport(map)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean bean) {
                            ProblemReportPresenter.this.getView().showSubmitResult(true);
                        }
                    });
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(String imagePath) {
        // Uploads one image right away and returns its URL to the view through showUploadedImage;
        // unlike submitReport, it leaves the report map untouched.
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);

        RetrofitClient
                .getInstance()
                .create(MiscApi.class)
                .uploadFile(part)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean bean) {
                        ProblemReportPresenter.this.getView().showUploadedImage(bean.getUrl());
                    }
                });
    }
}
