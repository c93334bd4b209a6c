/*
 * Runs MainActivity's server calls and location upload and reports each result back to the
 * MainView. Every request goes through RetrofitClient, passes through RxSchedulers' io-to-main
 * transformer and is handled by a BaseObserver. The three API-service requests are held with
 * addDisposable, while the heartbeat and the RxBus subscriptions are tied to the lifecycle through
 * bindToLifecycle. Location starts at checkLocationPermission, which has three outcomes depending
 * on permission state and the stored main-location flag. It uploads right away, shows a Snackbar
 * tip, or asks for the permission. The tip's retry action sets the flag and runs the check again.
 */
package com.beldario.app.ui.activity.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastUtils;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.VersionBean;

import app.api.CommonApi;
import app.util2.AppConstants;
import contract.MainPresenterContract;
import contract.MainView;
import app.tracking.LocationManager2;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.LogUtils;
import app.util.PermissionRequester;
import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

public class MainPresenter extends BaseRxPresenter<MainView> implements MainPresenterContract{

    public MainPresenter(MainView mView) {
        super(mView);
    }


    public void uploadInfo(String longitude,String latitude ) {
        // Stored register info is cleared before the request is sent, whatever the outcome.
        AppSettings.clearOutRegisterInfo();
        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .bindAnxinCardFace(longitude,AppSettings.getUid(),latitude)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<String>(getView(),true) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // The base failure handling runs before the view receives the failure flag
                        // and message.
                        super.onFailure(errorMsg);
                        getView().onVerifyResult(false,errorMsg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        getView().onVerifyResult(true,"成功");
                    }
                })
        );
    }

    public void checkCourse() {
        // The environment flag is read once and captured, so both callbacks report the same source
        // value.
        int source = AppConstants.getEnvFlag();
        addDisposable(RetrofitClient
                .getInstance()
                .getApiService()
                .goDriving(AppSettings.getUid(),source,1)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // Every failure first reports the driving change as false. A message
                        // containing the course text then opens the study dialog and skips the
                        // base failure handling. Any other message, such as a timeout, goes to
                        // super.onFailure.
                        getView().showDrivingChange(source,false);
                        if (errorMsg.contains("学习课程")) {
                            getView().showStudyDialog();
                        }else {
                            super.onFailure(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(NothingBean data) {
                        getView().showDrivingChange(source,true);
                    }
                })
        );
    }

    public void uploadLocation() {
        // Each location update from the manager starts its own upload request, and every one of
        // them adds a disposable. Errors are only shown as a toast and nothing is retried.
        LocationManager2.getInstance().startLocation(new LocationManager2.LocationCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onLocationChanged(LocationBean locationBean) {
                addDisposable(RetrofitClient
                        .getInstance()
                        .getApiService()
                        .updateLocation(AppSettings.getUid(),AppSettings.getOrderId(),locationBean.getLongitude(),locationBean.getLatitude(),locationBean.getSpeed()*3.6+"",locationBean.getBearing()+"")
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribeWith(new BaseObserver<StringBean>(getView(),false) {
                            @Override
                            public void onFailure(String errorMsg) {
                                super.onFailure(errorMsg);
                            }

                            @Override
                            public void onSuccess(StringBean data) {
                                LogUtils.logError("上传地址成功");
                            }
                        })
                );
            }
        });
    }

    /**
     * 发送心跳
     */
    public void sendHeartbeat(String time) {
        // The heartbeat uses the CommonApi service rather than getApiService and ends with the
        // lifecycle instead of the disposable list. Only success is logged, with the time passed
        // in, and failure is left to BaseObserver.
        RetrofitClient.getInstance()
                .createService(CommonApi.class)
                .checkVersionWithLog(AppSettings.getUid(),time)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<VersionBean>(getView(),false) {
                    @Override
                    public void onSuccess(VersionBean data) {
                        LogUtils.logError("心跳检测：上传成功  "+time);
                    }
                });
    }

    public void observeEvents() {
        // Each register call subscribes to one bus key and payload type. Every event is forwarded
        // to one view callback on the transformer's observer thread until the lifecycle ends.
        RxBus.getDefault().register("playTip", Boolean.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        // The Boolean payload is ignored; any event on this key triggers the tip.
                        getView().onCarOutTip();
                    }
                });
        RxBus.getDefault().register("drivingDetact", Boolean.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        getView().onFaceVerifyResult(aBoolean);
                    }
                });
        RxBus.getDefault().register("drivingCurrent", Integer.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        getView().showDrivingCurrent(integer);
                    }
                });
        RxBus.getDefault().register("requestPermission", String.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // The String payload is forwarded unchanged to onOrderNoChanged.
                        getView().onOrderNoChanged(s);
                    }
                });
    }

    public void showLocationTip(View view, MainActivity context) {
        // The tip lasts LENGTH_LONG, and its action is the only way back into the permission
        // request from this path.
        Snackbar.make(view, "定位服务未开启,开启后，将为您精准推荐服务", Snackbar.LENGTH_LONG)
                .setAction("重新设置", v -> retryLocationSettings(context, view,v))
                .show();
    }

    private void retryLocationSettings(MainActivity context, View view,View view2) {
        // 用户选择重试
        AppSettings.setMainLocation(true);
        // The flag is set to true before the recheck, so if permission is still missing the
        // recheck asks for it instead of showing the tip again.
        checkLocationPermission(context,view);
    }

    public void checkLocationPermission(MainActivity context,View view) {
        // When fine location is already granted, the upload starts without reading or changing the
        // flag.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            uploadLocation();
        }else {
            // While the flag is false, only the tip is shown and no system permission prompt
            // appears.
            if (!AppSettings.isMainLocation()) {
                showLocationTip(view,context);
            }else {
                // A grant stores true and starts the upload, while a denial stores false and shows
                // the tip. The next check therefore goes straight to the tip until the user
                // retries.
                context.requestPermission(new PermissionRequester.SimpleCallback() {
                    @Override
                    public void onAllGranted() {
                        AppSettings.setMainLocation(true);
                        uploadLocation();
                    }

                    @Override
                    public void onDenied() {
                        AppSettings.setMainLocation(false);
                        showLocationTip(view,context);
                    }
                }, "MAIN_LOCATION");
            }
        }
    }
}
