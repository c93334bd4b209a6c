/*
 * Runs as a sticky foreground service that repeatedly locates the device and uploads the current
 * order's recorded track. onCreate registers listeners for the startTrack and stopTrack bus
 * events, opens TrackDao and starts a handler loop that posts startTrack and requests a location
 * every 15 seconds. Each startTrack builds a longitude,latitude string from stored points, uploads
 * it with its first-to-last distance and marks that string uploaded on success. A stopTrack makes
 * one last upload, then shutdownTracking deletes the track, stops locating, clears the order code
 * and stops the service.
 */
package com.beldario.app.location.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import track.TrackDao;
import app.tracking.DriveLocator;
import app.tracking.NotificationHelper;
import app.request.RetrofitClient;
import app.request.RetryWithDelay;
import core.common.app.net.api.ApiService;
import core.common.app.util.AppPrefs;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MyTrackUploadService2 extends Service {
    /**
     * Created in onCreate and set to null in onDestroy; the handler reads it back through the
     * service to queue its next tick.
     */
    public TrackHandler handler;
    /**
     * Kept so onDestroy can dispose both bus listeners.
     */
    public Disposable startSubscription, stopSubscription;
    public TrackDao locationStore;
    /**
     * Shared by both event chains: each event overwrites it with a freshly built track string
     * before using it.
     */
    public String trackData;

    /**
     * Static, and holding the service only weakly, so a delayed message waiting in the queue does
     * not keep a destroyed service reachable.
     */
    public static class TrackHandler extends Handler {
        public WeakReference<MyTrackUploadService2> serviceRef;

        public TrackHandler(MyTrackUploadService2 service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            MyTrackUploadService2 service = serviceRef.get();
            // Only message 100 is handled. Each run posts startTrack, asks for a location, then
            // queues itself again after 15000 ms, so the loop lasts until onDestroy clears the
            // queue or the service is collected.
            if (service != null && msg.what == 100) {
                RxBus.getDefault().send("startTrack", true);
                DriveLocator.getInstance().startLocation(true);
                service.handler.sendEmptyMessageDelayed(100, 15000);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.debug("MyTrackUploadService", "----onBind----");
        // Returning null refuses binding, so clients have to start the service rather than bind to
        // it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.debug("MyTrackUploadService", "----onCreate----");
        //服务通知，前台服务
        showForegroundNotification();
        // Both listeners are registered before the first message 100 is queued, so the startTrack
        // event it posts already has a subscriber.
        registerStartEvent();
        registerStopEvent();
        locationStore = new TrackDao(this);
        handler = new TrackHandler(this);
        handler.sendEmptyMessage(100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug("MyTrackUploadService", "----onStartCommand----");
        // Runs on every start command, calling startForeground again. START_STICKY asks the system
        // to recreate the service after it is killed, which runs onCreate and restarts the loop.
        showForegroundNotification();
        return START_STICKY;
    }

    /**
     * 前台服务通知
     */
    public final void showForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(MyTrackUploadService2.this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    public final void registerStartEvent() {
        LogUtils.debug("MyTrackUploadService", "----registerEventStart----");
        // Exceptions thrown inside apply, such as a NumberFormatException from
        // calculateTrackDistance on a malformed point, bypass the inner onErrorComplete and reach
        // the outer retryWhen with RetryWithDelay(0).
        startSubscription = RxBus.getDefault().register("startTrack", Boolean.class)
                .flatMap(new Function<Boolean, ObservableSource<BaseResponse<StringBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<StringBean>> apply(Boolean aBoolean) throws Throwable {
                        LogUtils.debug("MyTrackUploadService", "----registerEventStart----flatMap----" + aBoolean);
                        String driverId = AppPrefs.getDriverId();
                        String orderCode = AppPrefs.getOrderCode();
                        // Each later event overwrites this field, so the string marked as
                        // uploaded is captured with its own request.
                        trackData = buildTrackString(orderCode);
                        final String sentTrack = trackData;
                        String trackDistance = calculateTrackDistance(trackData);
                        // An empty order code, no stored points, or fewer than two points (which
                        // yields an empty distance) skips the upload; never() emits nothing, so
                        // nothing is marked uploaded.
                        if (StringUtils.isEmpty(orderCode) || StringUtils.isEmpty(trackData) || StringUtils.isEmpty(trackDistance)) {
                            return Observable.never();
                        } else {
                            // The interval label matches the handler's 15000 ms delay.
                            // markUploaded runs only when a response arrives; a failed request
                            // completes quietly through onErrorComplete, so the outer listener
                            // stays subscribed and those points are not marked.
                            return RetrofitClient.getInstance().create(ApiService.class).uploadTrack(driverId, orderCode, sentTrack, "15秒", trackDistance)
                                    .doOnNext(new Consumer<BaseResponse<StringBean>>() {
                                        @Override
                                        public void accept(BaseResponse<StringBean> response) throws Throwable {
                                            locationStore.markUploaded(orderCode, sentTrack);
                                        }
                                    })
                                    .onErrorComplete();
                        }
                    }
                })
                .retryWhen(new RetryWithDelay(0))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<StringBean>>() {
                    @Override
                    public void accept(BaseResponse<StringBean> stringBean) throws Throwable {
                        LogUtils.debug("MyTrackUploadService", "----registerEventStart----subscribe----");
                    }
                });
    }

    public void registerStopEvent() {
        LogUtils.debug("MyTrackUploadService", "----registerEventStop----");
        stopSubscription = RxBus.getDefault().register("stopTrack", Boolean.class)
                .flatMap(new Function<Boolean, ObservableSource<BaseResponse<StringBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<StringBean>> apply(Boolean aBoolean) throws Throwable {
                        LogUtils.debug("MyTrackUploadService", "----registerEventStop----flatMap----");

                        String driverId = AppPrefs.getDriverId();
                        String orderCode = AppPrefs.getOrderCode();
                        // Overwrites the field shared with the startTrack chain. The whole built
                        // string is uploaded and nothing is marked, because shutdownTracking
                        // deletes the track right after.
                        trackData = buildTrackString(orderCode);
                        String trackDistance = calculateTrackDistance(trackData);

                        if (StringUtils.isEmpty(orderCode) || StringUtils.isEmpty(trackData) || StringUtils.isEmpty(trackDistance)) {
                            // empty() yields no response, so the subscriber below does not run;
                            // tracking is shut down here instead.
                            shutdownTracking();
                            return Observable.empty();
                        } else {
                            // The final request is retried through RetryWithDelay(3); once that
                            // gives up, the error reaches the error consumer below, which still
                            // shuts down.
                            return RetrofitClient.getInstance()
                                    .create(ApiService.class)
                                    .uploadTrack(driverId, orderCode, trackData, "15秒", trackDistance)
                                    .retryWhen(new RetryWithDelay(3));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<StringBean>>() {
                    @Override
                    public void accept(BaseResponse<StringBean> stringBean) throws Throwable {
                        LogUtils.debug("MyTrackUploadService", "----registerEventStop----subscribe----");
                        // Shuts down on any response, whatever its content, so stopping never
                        // depends on the server accepting the track.
                        shutdownTracking();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LogUtils.debug("MyTrackUploadService", "----registerEventStop----throwable----");
                        shutdownTracking();
                    }
                });
    }

    /**
     * Reads the order code before clearing it, since deleteTrack needs it. stopSelf comes last and
     * leads to onDestroy, which disposes both listeners and ends the handler loop.
     */
    public final void shutdownTracking() {
        String orderCode = AppPrefs.getOrderCode();
        locationStore.deleteTrack(orderCode);
        DriveLocator.getInstance().stop();
        // With the code cleared, any later startTrack event takes the empty-order branch and
        // uploads nothing.
        AppPrefs.setOrderCode("");
        stopSelf();
    }

    /**
     * Joins each point as longitude,latitude followed by a bar. Example: points (120.1, 30.2) and
     * (120.3, 30.4) give 120.1,30.2|120.3,30.4 once the trailing bar is removed; a null or empty
     * list gives an empty string.
     */
    public final String buildTrackString(String orderCode) {
        StringBuilder gps = new StringBuilder();
        List<LocationBean> locationBeanList = locationStore.loadUnuploaded(orderCode);
        if (locationBeanList != null && locationBeanList.size() > 0) {
            for (LocationBean bean : locationBeanList) {
                gps.append(bean.getLongitude()).append(",").append(bean.getLatitude()).append("|");
            }
        }
        // Every point ends with a bar, so a non-empty builder always ends with one, and it is
        // dropped here.
        if (gps.length() > 0) {
            //去除最后一个字符 |
            gps = gps.substring(gps.length() - 1, gps.length()).equals("|") ? new StringBuilder(gps.substring(0, gps.length() - 1)) : gps;
        }
        return gps.toString();
    }

    /**
     * Gives the straight-line distance between only the first and last points, in kilometres with
     * two decimals, not the length of the path between them.
     */
    public final String calculateTrackDistance(String trackData) {
        if (!StringUtils.isEmpty(trackData)) {
            String[] lines = trackData.split("\\|");
            // A single point yields an empty string, which both callers treat as nothing to
            // upload.
            if (lines.length > 1) {
                String startLine = lines[0];
                String endLine = lines[lines.length - 1];
                String[] starts = startLine.split(",");
                String[] ends = endLine.split(",");
                // Each point is stored longitude first, so index 1 is the latitude that LatLng
                // takes as its first argument.
                LatLng startLatLng = new LatLng(Double.parseDouble(starts[1]), Double.parseDouble(starts[0]));
                LatLng endLatLng = new LatLng(Double.parseDouble(ends[1]), Double.parseDouble(ends[0]));
                // US symbols keep the decimal separator a dot on any device locale. Example:
                // calculateLineDistance returns metres, so 1234.5 m becomes 1.2345 km, formatted
                // as 1.23.
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                return decimalFormat.format(AMapUtils.calculateLineDistance(startLatLng, endLatLng) / 1000f);
            }
        }
        return "";
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("MyTrackUploadService", "----onDestroy----");
        //服务销毁时，取消前台服务的通知
        stopForeground(true);
        // Disposing both listeners and removing every handler message, including the pending
        // delayed 100, ends the event chains and the 15-second loop.
        unregisterStartEvent();
        unregisterStopEvent();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    public final void unregisterStartEvent() {
        LogUtils.debug("MyTrackUploadService", "----unRegisterEventStart----");
        // Skips a listener that was never created or is already disposed.
        if (startSubscription != null && !startSubscription.isDisposed()) {
            startSubscription.dispose();
        }
    }

    public void unregisterStopEvent() {
        LogUtils.debug("MyTrackUploadService", "----unRegisterEventStop----");
        if (stopSubscription != null && !stopSubscription.isDisposed()) {
            stopSubscription.dispose();
        }
    }
}
