/*
 * Stores track points locally from a foreground service that also tries to keep running while the
 * screen is off. onCreate shows the notification and prepares a looping silent MediaPlayer. It
 * then hooks a screen listener that takes a WakeLockManager lock on screen-off, creates the
 * TrackDao, subscribes to the "track" topic and starts TrackLocator. Each start request shows the
 * notification again and starts playback on a new thread. onDestroy reverses these steps: it stops
 * the locator, disposes the subscription, releases the lock, unregisters the monitor and frees the
 * player.
 */
package com.beldario.app.location.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.beldario.app.R;
import com.beldario.app.bean.LocationBean;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.receiver.ScreenStateMonitor;

import track.TrackDao;

import app.tracking.NotificationHelper;
import app.tracking.TrackLocator;
import app.tracking.WakeLockManager;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;

public class MyTrackService extends Service {
    public static final String TAG = "MyTrackService";

    /**
     * Created in onCreate and set to null by stopPlayback; both playback methods synchronize on
     * the service, so the playback thread and onDestroy never use the player at the same time.
     */
    public MediaPlayer mediaPlayer;
    public ScreenStateMonitor screenMonitor;
    public Disposable trackDisposable;
    /**
     * Local store that receives the track points, written from the io thread that handles "track"
     * events.
     */
    public TrackDao trackRecorder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag(TAG, "====onBind====");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "====onCreate====");
        // 前台服务
        startForegroundNotification();
        // 初始化静音音乐播放
        initMediaPlayer();
        // 监听屏幕锁屏打开
        initScreenMonitor();
        // 轨迹位置记录
        trackRecorder = new TrackDao(this);

        // 注册定位接收回调
        registerTrackLocation();
        // 启动轨迹监听策略
        TrackLocator.getInstance().init();
        TrackLocator.getInstance().startLocation();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.logErrorWithTag(TAG, "====onStartCommand====");

        startForegroundNotification();

        // 开启静音音乐播放
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        // Playback is started off the main thread; if stopPlayback has already
                        // run, the player is null and nothing is played.
                        startPlaybackInBackground(MyTrackService.this);
                    }
                }
        ).start();

        // START_STICKY asks the system to recreate the service after it is killed, rerunning
        // onCreate and its whole setup.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "====onDestroy====");

        // 停止轨迹定位
        TrackLocator.getInstance().stop();
        // 移出轨迹定位接收回调
        unregisterTrackLocation();
        // 释放WakeLockManager
        WakeLockManager.getInstance().release();
        // 取消锁屏监听
        screenMonitor.unregister();
        // 停止播放
        stopPlayback();
        // 停止前台通知
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Static entry point used by the thread started in onStartCommand.
     */
    public static void startPlaybackInBackground(MyTrackService service) {
        service.startPlayback();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Lets the subscriber's anonymous class reach trackRecorder through the service instance.
     */
    public static TrackDao getTrackRecorder(MyTrackService service) {
        return service.trackRecorder;
    }

    public final void startForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    public final void initMediaPlayer() {
        // Looping the silent track means playback never ends on its own, and PARTIAL_WAKE_LOCK
        // keeps the CPU awake while it plays.
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setLooping(true);
    }

    // 定义锁屏监听器
    public class ScreenStateHandler implements ScreenStateMonitor.ScreenStateListener {

        @Override
        public void onScreenOn() {
            // 【设备屏幕打开】处理逻辑
            LogUtils.logErrorWithTag(TAG, "====ScreenOn////////");

        }

        @Override
        public void onScreenOff() {
            // 【设备屏幕锁屏】处理逻辑
            LogUtils.logErrorWithTag(TAG, "====ScreenOff////////");
            // A lock is taken on screen-off, but onScreenOn does not release it; only onDestroy
            // releases it.
            WakeLockManager.getInstance().acquire(MyTrackService.this);
        }

    }

    // 初始化锁屏监听
    public final void initScreenMonitor() {
        screenMonitor = new ScreenStateMonitor(MyTrackService.this);
        // The monitor is bound to this service, and onDestroy calls unregister on it.
        screenMonitor.setListener(new ScreenStateHandler());
    }

    // 注册轨迹位置回调接收
    public final void registerTrackLocation() {
        LogUtils.logErrorWithTag(TAG, "====registerEventLocation====");
        trackDisposable = RxBus.getDefault()
                .register("track", LocationBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<LocationBean>() {
                    @Override
                    public void accept(LocationBean locationBean) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "====registerEventLocation====subscribe====");

                        // A point is stored only when an order id is set; a blank id returns early
                        // and drops the point.
                        String orderId = AppSettings.getOrderId();
                        if ( StringUtils.isBlank(orderId) ){
                            return;
                        }

                        // 设置OrderId
                        locationBean.setOrderId( orderId );
                        // 记录轨迹位置信息
                        getTrackRecorder(MyTrackService.this).saveLocation(locationBean);
                    }
                });
    }

    // 开始播放静音音乐
    public final synchronized void startPlayback() {
        // The player is null once stopPlayback has run, so a start request that arrives late does
        // nothing.
        if (mediaPlayer != null) {
            LogUtils.logErrorWithTag(TAG, "////开始后台播放音乐////");
            mediaPlayer.start();
        }
    }

    // 停止播放音乐
    public final synchronized void stopPlayback() {
        if (mediaPlayer != null) {
            LogUtils.logErrorWithTag(TAG, "////停止后台播放音乐////");
            // The player is stopped, reset and released in that order, and the field is then
            // cleared so later calls skip this block.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 移出服务中的位置更改服务回调
    public final void unregisterTrackLocation() {
        // Null and isDisposed checks let this run before registration or more than once without
        // effect.
        if (trackDisposable != null && !trackDisposable.isDisposed()) {
            trackDisposable.dispose();
        }
    }
}
