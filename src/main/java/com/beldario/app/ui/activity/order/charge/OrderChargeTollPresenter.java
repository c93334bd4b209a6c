/*
 * Runs the toll page's background work and reports results back to OrderChargeTollView. Each
 * request goes through Retrofit, the RxSchedulers transformer and bindToLifecycle. Image paths
 * arrive over RxBus under the "toll" key, and the view passes the first one to uploadImage. The
 * returned URL goes back through showVoucherImage. submitTollRecord sends the form map and reports
 * success or failure through onSubmitResult.
 */
package com.beldario.app.ui.activity.order.charge;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.StringBean;

import app.api.CommonApi;
import app.api.OrderApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Map;

import toll.OrderChargeTollPresenterContract;
import toll.OrderChargeTollView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Describe 高速费收取页面控制器
 */
public class OrderChargeTollPresenter extends BaseRxPresenter<OrderChargeTollView> implements OrderChargeTollPresenterContract {

    public OrderChargeTollPresenter(OrderChargeTollView view) {
        super(view);
    }


    public void loadCachedImages() {
        // Listens for lists posted under "toll"; the raw List is handed on unchecked, and the view
        // treats its first element as a file path.
        RxBus.getDefault().register("toll", List.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List imagePaths) throws Throwable {
                        getView().onImagesSelected(imagePaths);
                    }
                });
    }

    public void submitTollRecord(Map<String, String> params) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .updateTransferAmount(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean stringBean) {
                        // Success closes the page through onSubmitResult(true).
                        OrderChargeTollPresenter.this.getView().onSubmitResult(true);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Base failure handling runs first; then the view is told, so it can reset
                        // the slider.
                        super.onFailure(msg);
                        OrderChargeTollPresenter.this.getView().onSubmitResult(false);
                    }
                });

    }

    public void uploadImage(String photoPath) {
        File multipartFile = new File(photoPath);
        // The body is labelled image/jpeg whatever the file's actual format.
        RequestBody uploadImgBody = RequestBody.create(multipartFile, MediaType.parse("image/jpeg"));
        // Sent as form part "upload_file" under the file's own name, with "orderTollFee" as the
        // upload type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", multipartFile.getName(), uploadImgBody);
        RetrofitClient.getInstance().createService(CommonApi.class)
                .uploadTypedImage("orderTollFee", body)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ImageBean>(getView()) {
                    @Override
                    public void onSuccess(ImageBean bean) {
                        OrderChargeTollPresenter.this.getView().showVoucherImage(bean.getUrl());
                    }
                });
    }


}
