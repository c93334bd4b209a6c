/*
 * Backs the report-submission screen. It loads the report types, forwards image lists posted on
 * RxBus under "report", uploads single images, and submits the report. When images are attached,
 * submitReport first uploads them one at a time and joins their URLs into the "image_list"
 * parameter before sending the report. Results reach CommonView, and setLoading(true) is the
 * signal that a submission succeeded.
 */
package com.beldario.app.ui.activity.order.report;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.CommonBean;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.CommonApi;
import app.api.OrderApi;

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

import app.report.CommonPresenter;
import app.report.CommonView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.LogUtils;
import app.util.RxBus;

public class OrderReportPresenter extends BaseRxPresenter<CommonView> implements CommonPresenter {

    public OrderReportPresenter(CommonView view) {
        super(view);
    }

    public void loadCommonTypes() {
        RetrofitClient.getInstance().createService(CommonApi.class)
                .getReportTypes()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<CommonBean>>(getView()) {
                    @Override
                    public void onSuccess(List<CommonBean> commonBeans) {
                        getView().showCommonItems(commonBeans);
                    }
                });
    }

    public void loadCachedReportList() {
        // Listens on the RxBus topic "report" for as long as the lifecycle binding allows. Each
        // posted List goes to showImages untyped, so its element type rests on the sender.
        RxBus.getDefault().register("report", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        getView().showImages(list);
                    }
                });
    }

    /**
     * 对图片进行处理
     */
    public void submitReport(Map<String, String> params, List<String> imagePathList) {
        // With no paths, or a null list, the report is sent at once in the else branch, with
        // whatever params hold.
        if (imagePathList != null && imagePathList.size() > 0) {
            // 批量上传图片
            Observable.fromIterable(imagePathList)
                    .concatMap(new Function<String, ObservableSource<BaseResponse<ImageBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<ImageBean>> apply(String path) throws Throwable {
                            LogUtils.logError("----concatMap-----" + path);
                            File file = new File(path);
                            // Every file is sent as image/jpeg in the multipart field
                            // "upload_file", as in uploadImage.
                            RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
                            MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
                            return RetrofitClient.getInstance().createService(CommonApi.class).uploadImage(filePart);
                        }
                    })
                    .map(new Function<BaseResponse<ImageBean>, String>() {
                        @Override
                        public String apply(BaseResponse<ImageBean> imageBeanBaseResponse) throws Throwable {
                            LogUtils.logError("----map-----" + imageBeanBaseResponse.getData().getUrl());
                            return imageBeanBaseResponse.getData().getUrl();
                        }
                    })
                    .buffer( imagePathList.size())
                    .flatMap(new Function<List<String>, ObservableSource<BaseResponse<StringBean>>>() {
                        @Override
                        public ObservableSource<BaseResponse<StringBean>> apply(List<String> urls) throws Throwable {
                            // The URLs are joined with commas and the trailing comma is cut off;
                            // for example "a,b," becomes "a,b". The list is never empty here
                            // because this branch needs at least one path.
                            StringBuilder imageList = new StringBuilder();
                            for (String url : urls) {
                                imageList.append(url).append(",");
                            }
                            LogUtils.logError("----flatMap-----" + imageList.substring(0, imageList.length() - 1));
                            // 加载图片链接地址
                            params.put("image_list", imageList.substring(0, imageList.length() - 1));
                            // 上传订单请求
                            return RetrofitClient.getInstance().createService(OrderApi.class).reportOrder(params);
                        }
                    })
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean data) {
                            // setLoading(true) means success; both branches send it only from
                            // onSuccess.
                            getView().setLoading(true);
                        }
                    });
        } else {
            RetrofitClient.getInstance().createService(OrderApi.class)
                    .reportOrder(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribe(new BaseObserver<StringBean>(getView()) {
                        @Override
                        public void onSuccess(StringBean data) {
                            getView().setLoading(true);
                        }
                    });
        }
    }

    /**
     * 上传图片
     * @param path 图片路径
     */
    public void uploadImage(String path) {
        // 图片转换成二进制流
        File file = new File(path);
        // The file is encoded the same way as in submitReport, and the returned URL goes to
        // showUploadedImage rather than into a report.
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        // 上传图片
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadImage(filePart)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean imageBean) {
                        getView().showUploadedImage(imageBean.getUrl());
                    }
                });
    }
}
