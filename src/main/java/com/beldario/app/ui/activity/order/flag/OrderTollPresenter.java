/*
 * Handles the toll screen's background work. It listens for picked image paths on the "toll" RxBus
 * key, uploads a picked image and hands back its URL, and submits the toll form. Each stream
 * passes through the io-to-main transformer from RxSchedulers and bindToLifecycle, and every
 * result goes back through the TollView methods.
 */
package com.beldario.app.ui.activity.order.flag;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.MiscApi;
import core.common.app.net.api.OrderApi;
import core.common.app.ui.activity.order.contract.TollView;
import core.common.app.util.AppPrefs;
import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderTollPresenter extends BaseRxPresenter<TollView> implements IBasePresenter<TollView> {


    public OrderTollPresenter(TollView view) {
        super(view);
    }

    //订阅选图或拍照的结果
    public void loadCachedImages() {
        // Registered with the raw List type, so the elements reach onImagesSelected unchecked, and
        // that method treats them as file paths.
        RxBus.getDefault().register("toll", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Throwable {
                        getView().onImagesSelected(list);
                    }

                });
    }

    //提交高速费
    public void submitToll(String orderId, String money, String voucher, String remark) {
        RetrofitClient.getInstance().create(OrderApi.class)
                .submitToll(AppPrefs.getToken(), orderId, money, voucher, remark)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {

                    @Override
                    public void onFailure(String errMsg) {
                        // The base handling runs first. Then the view is told about the failure so
                        // it can close the swipe.
                        super.onFailure(errMsg);
                        getView().onSubmitResult(false);
                    }

                    @Override
                    public void onSuccess(StringBean stringBean) {
                        getView().onSubmitResult(true);
                    }
                });
    }

    //上传图片回执
    public void uploadImage(String imagePath) {
        File file = new File(imagePath);
        // Fixed upload key, sent with every toll receipt image.
        String key = "orderTollFee";
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/jpeg"));
        // Sent as image/jpeg under the form field "upload_file", using the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        RetrofitClient.getInstance().create(MiscApi.class)
                    .uploadImage(key, part)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .to(bindToLifecycle())
                    .subscribe(new BaseObserver<ImageBean>(getView()) {
                        @Override
                        public void onSuccess(ImageBean image) {
                            // Only success is handled here. After a failed upload, showImage is
                            // not called and BaseObserver's own handling applies.
                            getView().showImage(image.getUrl());
                        }
                    });

    }
}
