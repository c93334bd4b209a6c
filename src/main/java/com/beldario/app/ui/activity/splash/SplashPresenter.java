/*
 * Presenter for the splash screen: it supplies timed ticks and network results to an
 * `ISplashView`. `startCountDown` emits one tick per second on the main thread, bound to the
 * view's lifecycle. `loadAdvertisement` fetches the ad and, if its image is not already cached,
 * asks the view to download it. The other two calls send a click record and look up the approval
 * status by phone. Each request runs on the IO thread, is handed back on the main thread and is
 * registered with `addDisposable`.
 */
package com.beldario.app.ui.activity.splash;

import contract.ISplashPresenter;
import contract.ISplashView;

import com.beldario.app.app.App;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.bean.ApprovalBean;
import com.beldario.app.bean.NothingBean;

import io.reactivex.rxjava3.core.Observable;

import app.util.AppSettings;
import app.util.FileUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.PersonalApi;
import app.api.RegisterApi;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashPresenter
        extends BaseRxPresenter<ISplashView>
        implements ISplashPresenter {
    public SplashPresenter(ISplashView view) {
        super(view);
    }

    public void startCountDown(int type, int count) {
        // Emits 0, 1, …, count-1: the first value at once, then one per second. For count 3 the
        // ticks arrive at 0s, 1s and 2s, and `showCountDown` receives each one with its type.
        Observable
                .intervalRange(0, count, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMainTransformer())
                .to(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long current) throws Throwable {
                        getView().showCountDown(type, count, current);
                    }
                });
    }

    public void loadAdvertisement() {
        addDisposable(RetrofitClient
                .getInstance()
                .createService(PersonalApi.class)
                .getAdvertisement(AppSettings.getUid(), 1)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<AdvertisementBean>(getView()) {
                    @Override
                    public void onSuccess(AdvertisementBean data) {
                        // A null ad or a blank picture URL leads to no callback, so the view's
                        // type 1 countdown decides what happens next.
                        String pictureUrl = "";
                        if (data != null) {
                            pictureUrl = data.getPic();
                        }

                        if (!StringUtils.isBlank(pictureUrl)) {
                            // The cache name is the text after the last slash, as in
                            // "img/ad/b.jpg" giving "b.jpg". A URL without a slash gives index -1
                            // + 1 = 0, so the whole string is used.
                            String fileName = pictureUrl.substring(pictureUrl.lastIndexOf("/") + 1);

                            LogUtils.logErrorWithTag("Advertisement", "==getAdvertisementData==fileName="
                                    + fileName);
                            // Use the cached image if it was downloaded before
                            File imageFile = new File(App.rootAdCache, fileName);
                            if (FileUtils.isExistingFile(imageFile)) {
                                getView().showAdvertisementData(data, imageFile.getAbsolutePath());
                            } else {
                                // The view stores the ad and starts the download itself; its
                                // success callback later displays the image.
                                getView().downloadFile(data, fileName);
                            }
                        }
                    }
                }));
    }

    public void reportAdClick(String adId) {
        addDisposable(RetrofitClient
                .getInstance()
                .createService(PersonalApi.class)
                .addAdRecord(AppSettings.getUid(), adId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<NothingBean>(getView()) {
                    // The click record's response is ignored; it only needs to reach the server.
                    @Override
                    public void onSuccess(NothingBean data) {
                    }
                }));
    }

    public void loadApproval() {
        addDisposable(RetrofitClient
                .getInstance()
                .createService(RegisterApi.class)
                .queryApprovalStatus(AppSettings.getPhone())
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<ApprovalBean>(getView()) {
                    @Override
                    public void onSuccess(ApprovalBean data) {
                        getView().showApprovalStatus(data);
                    }
                }));
    }
}
