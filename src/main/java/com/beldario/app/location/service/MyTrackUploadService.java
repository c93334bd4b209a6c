/*
 * Runs the periodic track upload as a foreground service driven by a main-thread Handler:
 * uploadTask calls uploadTrack and reposts itself, onCreate arms the first tick and subscribes to
 * the stop event, and onDestroy undoes both. Each upload reads the pending points through
 * buildTrackString, measures them with calculateTrackDistance and sends both through DriveApi on
 * an io thread. The request in flight is kept in uploadDisposable, which is the only state that
 * decides whether a tick is skipped or, for the last upload, cancelled.
 */
package com.beldario.app.location.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.beldario.app.bean.LocationBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.api.DriveApi;
import app.request.RetrofitClient;
import app.tracking.NotificationHelper;
import app.util.AppSettings;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

import track.TrackDao;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Foreground service started beside MyTrackService: every 15 seconds it uploads the current order's
 * track points that TrackDao holds as not yet uploaded and marks them uploaded once the server
 * answers "OK". On the "stopTrack" bus event it uploads what is left, deletes the order's track and
 * stops itself.
 */
public class MyTrackUploadService extends Service {
    public static final String TAG = "MyTrackUploadService";
    /**
     * Serves both as the tick delay (15 * 1000L = 15000 ms) and as the "interval" parameter sent
     * with every upload, so changing it changes what the server is told too.
     */
    public static final int UPLOAD_INTERVAL_SECONDS = 15;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TrackDao trackDao;
    public Observable<Boolean> stopObservable;
    public Disposable stopDisposable;
    public Disposable uploadDisposable;

    public final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            uploadTrack(false);
            // uploadTrack only starts the request and returns, so ticks stay 15 s apart; a slow
            // request does not delay the next tick, it only makes that tick return early.
            handler.postDelayed(this, UPLOAD_INTERVAL_SECONDS * 1000L);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "====onCreate====");
        startForegroundNotification();
        trackDao = new TrackDao(this);
        stopObservable = RxBus.getDefault().register("stopTrack", Boolean.class);
        // Removing the pending tick first means no periodic upload is posted after the final one;
        // uploadTrack(true) then cancels any request still running instead of being skipped.
        stopDisposable = stopObservable.subscribe(stop -> {
            handler.removeCallbacks(uploadTask);
            uploadTrack(true);
        });
        handler.postDelayed(uploadTask, UPLOAD_INTERVAL_SECONDS * 1000L);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start command, not only in onCreate, so each start puts the service in
        // the foreground again under the same notification id.
        startForegroundNotification();
        // If the system kills the service it is recreated, and onCreate runs again, arming a fresh
        // tick and a fresh stop subscription.
        return START_STICKY;
    }

    public final void startForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    /**
     * Uploads the pending points of the current order. A tick is skipped while the previous upload
     * runs; the last upload replaces it and then clears the order's track and stops the service,
     * whether or not the server took the points.
     */
    public final void uploadTrack(boolean last) {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            if (!last) {
                return;
            }
            uploadDisposable.dispose();
        }
        // Read once, so the request, markUploaded and finishTrack all refer to the same order even
        // if the setting changes while the request runs.
        String orderId = AppSettings.getOrderId();
        uploadDisposable = Observable.fromCallable(() -> buildTrackString(orderId))
                .flatMap(points -> {
                    if (points.isEmpty()) {
                        // No pending points, or a blank order id, sends nothing; the empty string
                        // still reaches the subscriber, so a last upload still calls finishTrack.
                        return Observable.just(points);
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", AppSettings.getUid());
                    params.put("order_id", orderId);
                    params.put("track", points);
                    params.put("interval", String.valueOf(UPLOAD_INTERVAL_SECONDS));
                    params.put("distance", calculateTrackDistance(points));
                    return RetrofitClient.getInstance().createService(DriveApi.class)
                            .updateTrack(params)
                            .map(response -> {
                                if ("OK".equals(response.getCode())) {
                                    // Any code other than "OK" leaves the points pending for the
                                    // next tick, unless this is the last upload, after which
                                    // finishTrack deletes the order's track anyway.
                                    trackDao.markUploaded(orderId, points);
                                }
                                return points;
                            });
                })
                .subscribeOn(Schedulers.io())
                .subscribe(points -> {
                    if (last) {
                        finishTrack(orderId);
                    }
                }, throwable -> {
                    LogUtils.logErrorWithTag(TAG, "====uploadTrack====error=" + throwable.getMessage());
                    if (last) {
                        finishTrack(orderId);
                    }
                });
    }

    public final void finishTrack(String orderId) {
        // Deletes the stored track before stopping; onDestroy then drops the tick, the stop
        // subscription and any request left.
        trackDao.deleteTrack(orderId);
        stopSelf();
    }

    /**
     * "lng,lat|lng,lat" of the points not yet uploaded, in stored order; "" when there are none.
     */
    public final String buildTrackString(String orderId) {
        StringBuilder track = new StringBuilder();
        // A blank order id skips the query and yields "".
        List<LocationBean> points = StringUtils.isBlank(orderId) ? null : trackDao.loadUnuploaded(orderId);
        if (points != null) {
            for (LocationBean point : points) {
                if (track.length() > 0) {
                    track.append('|');
                }
                // Longitude comes first in each pair, which is why calculateTrackDistance reads
                // index 1 as latitude and index 0 as longitude.
                track.append(point.getLongitude()).append(',').append(point.getLatitude());
            }
        }
        return track.toString();
    }

    /**
     * Length of the path through the points in kilometres with two decimals, "0.00" for one point.
     */
    public final String calculateTrackDistance(String track) {
        // For "0,0|0,0.01" there is one pair, about 1106 m along the meridian, formatted as
        // "1.11"; a single point leaves the loop unrun and gives "0.00".
        String[] points = track.split("\\|");
        float[] result = new float[1];
        double meters = 0;
        for (int i = 1; i < points.length; i++) {
            String[] from = points[i - 1].split(",");
            String[] to = points[i].split(",");
            Location.distanceBetween(Double.parseDouble(from[1]), Double.parseDouble(from[0]),
                    Double.parseDouble(to[1]), Double.parseDouble(to[0]), result);
            meters += result[0];
        }
        // Locale.US keeps the decimal point a dot whatever the device locale; a German locale
        // would otherwise give "1,11".
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(meters / 1000);
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "====onDestroy====");
        handler.removeCallbacks(uploadTask);
        if (stopDisposable != null && !stopDisposable.isDisposed()) {
            stopDisposable.dispose();
        }
        RxBus.getDefault().unregister("stopTrack", stopObservable);
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        stopForeground(true);
        super.onDestroy();
    }
}
