/*
 * Relays location fixes to the server from a foreground service. onCreate shows the notification
 * and subscribes to the "location" and "locationChange" RxBus topics before it initializes and
 * starts DriveLocator. Each "location" event becomes an updateLocation request carrying the stored
 * uid and order id. Each "locationChange" Boolean restarts DriveLocator with that flag. onDestroy
 * stops the locator, disposes both subscriptions and removes the notification, and the two
 * unregister methods tolerate a missing or already disposed subscription.
 */
package com.beldario.app.location.service;

import stack.ActivityStack;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.beldario.app.app.App;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;
import com.beldario.app.ui.activity.login.LoginActivity;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Function;

import app.request.RetrofitClient;

import app.tracking.DriveLocator;
import app.tracking.NotificationHelper;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.RxBus;

public class MyLocationService extends Service {
    public static final String TAG = "MyLocationService";

    /**
     * Subscription to the "location" topic; it is overwritten each time registerEventLocation
     * runs, including after an error, and disposed in onDestroy.
     */
    public Disposable locationDisposable;
    /**
     * Subscription to the "locationChange" topic, disposed in onDestroy.
     */
    public Disposable locationChangeDisposable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag(TAG, "----onBind----");
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "----onCreate----");

        // 前台服务
        startForegroundNotification();
        // 注册定位反馈的监听事件
        registerEventLocation();
        registerEventLocationChange();

        // 初始化位置监听器
        DriveLocator.getInstance().init();
        // 开始定位
        DriveLocator.getInstance().startLocation(false);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.logErrorWithTag(TAG, "----onStartCommand----");

        // Runs on every start request, so the service re-enters the foreground state each time,
        // not only on the first start handled by onCreate.
        startForegroundNotification();

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and rebuilds both subscriptions.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "----onDestroy----");

        // 停止定位
        DriveLocator.getInstance().stop();
        // 取消监听位置
        unregisterEventLocationChange();
        // Subscriptions are disposed only after the locator has been stopped.
        unregisterEventLocation();
        // 停止前台通知
        stopForeground(true);
        super.onDestroy();
    }

    public static String getTag() {
        return TAG;
    }

    public final void startForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(this);
        // The notification id comes from the same helper on every call, so repeated calls replace
        // one notification instead of adding a new one.
        startForeground(NotificationHelper.getPriority(), notification);
    }

    /**
     * Used by the error consumer: an Rx chain delivers nothing after onError, so a brand new
     * subscription must be built.
     */
    public static void reRegisterEventLocation(MyLocationService service) {
        service.registerEventLocation();
    }

    // 注册定位（启动后始终处于监听）
    public final void registerEventLocation() {
        LogUtils.logErrorWithTag(TAG, "----registerEventLocation----");
        // flatMap turns each posted LocationBean into an upload request and can keep several
        // uploads in flight at once; both subscribing and observing happen on io threads.
        locationDisposable = RxBus.getDefault()
                .register("location", LocationBean.class)
                .flatMap(new Function<LocationBean, ObservableSource<BaseResponse<StringBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<StringBean>> apply(LocationBean locationBean) throws Throwable {
                        LogUtils.logErrorWithTag("轨迹定位定位", "定位上传中 ~");
                        // Speed is multiplied by 3.6 and sent as text, so a speed of 10 is sent as
                        // "36.0"; bearing is sent as its string form.
                        return RetrofitClient.getInstance()
                                .getApiService()
                                .updateLocation(AppSettings.getUid(), AppSettings.getOrderId(), locationBean.getLongitude(), locationBean.getLatitude()
                                        , ( locationBean.getSpeed() * 3.6 ) + "", locationBean.getBearing() + "");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<StringBean>>() {
                               @Override
                               public void accept(BaseResponse<StringBean> stringBeanBaseResponse) throws Throwable {
                                   LogUtils.logErrorWithTag(TAG, "----registerEventLocation----subscribe----");
                                   LogUtils.logErrorWithTag("轨迹定位上传成功", "上传成功 ~" + stringBeanBaseResponse.getMessage());

                                   // The exception is caught here so it never reaches the Rx
                                   // chain, which would otherwise end this subscription.
                                   try{
                                       // A reply whose message contains the driver-not-found text
                                       // shows a toast and quits the app. This is skipped while
                                       // LoginActivity is the current activity, so repeated
                                       // replies do not keep quitting once the login screen is
                                       // showing.
                                       if( stringBeanBaseResponse.getMessage().contains("未找到司机信息") ){
                                           if (ActivityStack.getInstance().currentActivity().getClass() != LoginActivity.class) {
                                               ToastUtils.show("未找到司机信息，请重新登录！");
                                               App.getInstance().quit(MyLocationService.this.getBaseContext(), true);
                                           }
                                       }
                                   }catch (Exception e){

                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Throwable {
                                   // Any request or mapping error ends this chain; it is logged
                                   // and a fresh subscription replaces locationDisposable.
                                   LogUtils.logErrorWithTag(TAG, "----registerEventLocation----throwable=" + throwable.getMessage());
                                   // 出错后重新注册
                                   reRegisterEventLocation(MyLocationService.this);
                               }
                           }

                );
    }

    // 注册定位改变
    public final void registerEventLocationChange() {
        LogUtils.logErrorWithTag(TAG, "----registerEventLocationChange----");
        // Each Boolean posted under "locationChange" restarts DriveLocator, passing that value to
        // startLocation on an io thread.
        locationChangeDisposable = RxBus.getDefault()
                .register("locationChange", Boolean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "----registerEventLocationChange----subscribe----");
                        // 启动定位更改
                        DriveLocator.getInstance().startLocation(aBoolean);
                    }
                });
    }

    // 移出位置监听
    public final void unregisterEventLocation() {
        LogUtils.logErrorWithTag(TAG, "----unRegisterEventLocation----");
        // The null check covers a call made before registration, and the isDisposed check makes
        // repeated calls do nothing.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
    }

    // 移出位置更改监听
    public final void unregisterEventLocationChange() {
        LogUtils.logErrorWithTag(TAG, "----unRegisterEventLocationChange----");
        // Same guard as unregisterEventLocation, applied to the locationChange subscription.
        if (locationChangeDisposable != null && !locationChangeDisposable.isDisposed()) {
            locationChangeDisposable.dispose();
        }
    }
}
