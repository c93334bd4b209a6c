/*
 * Runs as a sticky foreground service that asks the AMap client for a fix every five seconds and
 * uploads the collected coordinates in batches. Each fix is appended to a shared buffer as
 * "lon,lat|". The first fix schedules a runnable that, every five minutes, drops the trailing
 * separator and posts the batch with the stored user and order ids. Only the prefix that was sent
 * is deleted, and only when a response arrives. A dim-screen wake lock, a screen on/off receiver
 * and a looping silent sound are held while it runs, and onDestroy releases them.
 */
package com.beldario.app.locationservice;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.DriverPlanParamsBean;
import com.beldario.app.broadcast.ScreenStateBroadcast;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Shares the coordinate buffer across three users: the location listener appends to it, the upload
 * runnable reads it, and the HTTP response callback trims it.
 */
public class LocationService extends NotiService {
    private static final String TAG = "LocationService";
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private StringBuffer stringBuffer = new StringBuffer();
    public static final String RECEIVER_ACTION = "location_in_background";
    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();
    /**
     * Set once in onStartCommand when the delegate reports itself usable; it gates every delegate
     * call in the listener.
     */
    private boolean mIsWifiCloseable = false;
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;
    /**
     * Set while the screen receiver is registered, so startScreenBroad registers it at most once
     * per start/stop cycle.
     */
    private boolean iszone = false;
    /**
     * Set after the receiver has been unregistered, so stopScreenBroad unregisters it at most once
     * per cycle.
     */
    private boolean isztwo = false;
    /**
     * Seconds between fixes, converted to milliseconds for the client option.
     */
    private int loc_time = 5;
    /**
     * Seconds between uploads: 300, that is five minutes.
     */
    private int up_time = 5 * 60;
    /**
     * True while the upload runnable is scheduled; cleared in stopLocation so that the next fix
     * schedules it again.
     */
    private boolean isUpData;
    private Handler handler = new Handler();
    private ScreenStateBroadcast screenStateBroadcast;
    // 播放静音音乐。
    private MediaPlayer mMediaPlayer;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // An empty buffer sends nothing, but the runnable still reschedules itself below.
            if (stringBuffer.length() > 1) {
                String onecoord = "";
                // For example, "120.1,30.2|120.3,30.4|" ends in "|", so onecoord becomes
                // "120.1,30.2|120.3,30.4".
                String laststr = stringBuffer.substring(stringBuffer.length() - 1, stringBuffer.length());
                if (TextUtils.equals(laststr, "|")) {
                    onecoord = stringBuffer.substring(0, stringBuffer.length() - 1);
                } else {
                    onecoord = onecoord + String.valueOf(stringBuffer);
                }

                setUpPlan(onecoord);
            }
            // Reposts itself, so uploads repeat every up_time seconds until stopLocation removes
            // the callback.
            handler.postDelayed(this, up_time * 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化静音音乐
        mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.no_notice);
        // 无限循环播放
        mMediaPlayer.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        applyNotiKeepMech();
        // 如果可以自动关闭wifi，则初始化
        if (mWifiAutoCloseDelegate.isUseful(getApplicationContext())) {
            mIsWifiCloseable = true;
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 获取唤醒锁，这样熄屏后服务会继续运行
        if (wakeLock != null) wakeLock.release();
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Lock");
        // Without reference counting, a single release frees the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(); //保持屏幕以低亮度开启
        // Reuses an existing client on repeated starts; only the options and the listener are set
        // again.
        startLocation();
        // 让当前服务变成前台服务
        startForeground(1, buildForegroundNotification());

        // Playback starts off the calling thread; the player itself was created in onCreate.
        new Thread(() -> {
            startPlayMusic();
        }).start();

        return START_STICKY;
    }

    private Notification buildForegroundNotification() {
        Notification.Builder b = new Notification.Builder(this);
        b.setOngoing(true);
        b.setPriority(Notification.PRIORITY_MAX);
        return (b.build());
    }

    @Override
    public void onDestroy() {
        unApplyNotiKeepMech();
        stopLocation();
        stopScreenBroad();
        wakeLock.release();
        stopPlayMusic();
        super.onDestroy();
    }

    // 启动定位信号源
    void startLocation() {
        // The client is created lazily and only once. If creation throws, the method returns
        // before any listener or screen receiver is set up.
        if (null == mLocationClient) {
            try {
                mLocationClient = new AMapLocationClient(this.getApplicationContext());
            } catch (Exception e) {
                // AMap's client refuses to start until its privacy terms are agreed; then nothing
                // is located.
                return;
            }
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(locationListener);

        // Continuous locating with no cached fixes: 5 s times 1000 gives a 5000 ms interval.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setInterval(loc_time * 1000);
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        startScreenBroad();
    }

    void stopLocation() {
        // 停止定位
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        // Drops the pending upload and clears every buffered fix that has not been sent.
        if (null != handler) {
            isUpData = false;
            handler.removeCallbacks(runnable);
            stringBuffer.setLength(0);
        }
        // Passing false leaves the notification in place while the service leaves the foreground.
        stopForeground(false);
    }


    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Every callback caches the coordinates first, whether or not the Wi-Fi delegate is
            // active.
            sendLocationBroadcast(aMapLocation);
            if (mIsWifiCloseable) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Passes mobile-network availability as the "connected" argument.
                    mWifiAutoCloseDelegate.onLocateSuccess(getApplicationContext(), PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()), NetUtil.getInstance().isMobileAva(getApplicationContext()));
                } else {
                    // Passes screen state and Wi-Fi connection in the isWifiOpen and isAvailable
                    // positions.
                    mWifiAutoCloseDelegate.onLocateFail(getApplicationContext(), aMapLocation.getErrorCode(), PowerManagerUtil.getInstance().isScreenOn(getApplicationContext()), NetUtil.getInstance().isWifiCon(getApplicationContext()));
                }
            }
        }

        /**
         * 缓存定位坐标，并启动定时上传
         */
        private void sendLocationBroadcast(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                String Longitude = aMapLocation.getLongitude() + "";
                String Latitude = aMapLocation.getLatitude() + "";

                // Skips a fix when either coordinate prints as "0.0".
                if (!TextUtils.isEmpty(Longitude) && !TextUtils.isEmpty(Latitude) && !Longitude.equals("0.0") && !Latitude.equals("0.0")) {
                    stringBuffer.append(Longitude);
                    stringBuffer.append(",");
                    stringBuffer.append(Latitude);
                    stringBuffer.append("|");
                }

                // Only the first fix after a start, or after a stop, schedules the periodic
                // upload.
                if (!isUpData) {
                    handler.postDelayed(runnable, up_time * 1000);
                    isUpData = true;
                }

            }

        }

    };

    public void setUpPlan(String loction) {

        // Both ids come from stored preferences. If either is empty, nothing is sent and the
        // buffer keeps growing until a later tick finds them.
        String order_id = PrefUtils.getString(App.context, "order_id", "");
        String uid = PrefUtils.getUid(App.context);
        // Rejects a batch that still ends in "|", which the runnable normally strips.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(loction) && !loction.substring(loction.length() - 1, loction.length()).equals("|")) {
            DriverPlanParamsBean driverPlanParamsBean = new DriverPlanParamsBean();
            driverPlanParamsBean.setUid(uid);
            driverPlanParamsBean.setOrder_id(order_id);
            driverPlanParamsBean.setLocation(loction);
            OkhttpJsonUtils.post()
                    .seturl("https://ride.example/api/app/upload_location")
                    .setcontent(new Gson().toJson(driverPlanParamsBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The sent fixes are removed only on a response. After onError the fixes
                            // stay and go out with the next batch.
                            stringBuffer.delete(0, Math.min(stringBuffer.length(), loction.length() + 1));
                        }
                    });
        }
    }

    private void startScreenBroad() {
        // The two flags alternate, so repeated startLocation calls register the receiver only
        // once.
        if (!iszone) {
            if (screenStateBroadcast == null) {
                screenStateBroadcast = new ScreenStateBroadcast();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);//屏幕灭屏广播
            filter.addAction(Intent.ACTION_SCREEN_ON);//屏幕亮屏广播
            registerReceiver(screenStateBroadcast, filter);
            iszone = true;
            isztwo = false;
        }

    }

    private void stopScreenBroad() {
        // When the receiver was never created it is skipped, but the flags are still reset.
        if (!isztwo) {
            if (screenStateBroadcast != null) {
                unregisterReceiver(screenStateBroadcast);
            }
            isztwo = true;
            iszone = false;
        }
    }


    /**
     * 开始播放背景音乐
     */
    private void startPlayMusic() {
        if (null != mMediaPlayer) {
            mMediaPlayer.start();
        } else {
            // 初始化静音音乐
            mMediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.no_notice);
            // 无限循环播放
            mMediaPlayer.setLooping(true);
        }

    }

    /**
     * 停止播放背景音乐
     */
    private void stopPlayMusic() {
        // 停止播放静音音乐
        if (null != mMediaPlayer) {
            // The player is released and set to null, so it has to be rebuilt before sound can
            // play again.
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
