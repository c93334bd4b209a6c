/*
 * Runs as a foreground service that owns a draggable floating window showing the driver's working
 * state. On creation it posts the notification and subscribes to the RxBus "window" event: 0 hides
 * the window, and any other value builds it on first use and refreshes it from
 * AppSettings.getDrivingState(). Tapping the body brings the app to the front. Tapping the status
 * button either sends 2 or 3 on "drivingCurrent" when a face or vehicle check is pending, or
 * submits a status change. A successful submit stores the state, plays a sound and re-sends
 * "window" 1 to redraw.
 */
package com.beldario.app.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.SpringDraggable;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.util.AppSettings;
import app.util.StringUtils;
import app.util.LogUtils;
import app.util.DateUtils;
import app.util.ClickThrottle;
import app.util.RxBus;
import app.util.AudioPlayer;
import app.util.ActivityManagerUtils;

import app.util2.AppConstants;

import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.tracking.NotificationHelper;

/**
 * 悬浮窗 Window
 */
public class FloatingWindowService extends Service {

    public static final String TAG = FloatingWindowService.class.getSimpleName();

    /**
     * windowEventSubscription lives from onCreate to onDestroy. submitSubscription holds only the
     * most recent status request.
     */
    public Disposable windowEventSubscription;
    public Disposable submitSubscription;
    /**
     * The window is created on the first show and reused afterwards; hiding it cancels the display
     * but keeps this instance.
     */
    public XToast<?> floatingToast;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag(TAG, "========onBind========");
        // The service is only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "========onCreate========");
        startForegroundNotification();
        registerWindowEvent();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logErrorWithTag(TAG, "========onStartCommand========");
        // The foreground notification is posted again on every start command, with
        // NotificationHelper.getPriority() as its id, so repeated starts update the same
        // notification.
        startForegroundNotification();
        // After the system kills the service it is recreated, possibly with a null intent; that is
        // harmless because the intent is never read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "========onDestroy========");
        // Teardown order: the notification and audio are stopped and the window is hidden before
        // the subscriptions that could show it again are disposed.
        stopForeground(true);
        AudioPlayer.getInstance().stop();
        hideToast();
        disposeSubscriptions();
        super.onDestroy();
    }

    public final void startForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    // 设置 window 事件，0隐藏，其他显示
    public final void registerWindowEvent() {
        LogUtils.logErrorWithTag(TAG, "========registerEventWindow========");
        windowEventSubscription = RxBus.getDefault().register("window", Integer.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "========registerEventWindow========integer=" + i);
                        // 0 hides the window; any other value, such as the 1 sent after a
                        // successful submit, rebuilds its texts and shows it.
                        if (i == 0) {
                            hideToast();
                        } else {
                            showFloatingWindow();
                        }
                    }
                });
    }

    // 显示悬浮窗
    public final void showFloatingWindow() {
        LogUtils.logErrorWithTag(TAG, "========showFloatingWindow========");
        // The state is read on every show, so each "window" event redraws from the value currently
        // stored.
        int drivingState = AppSettings.getDrivingState();
        if (floatingToast == null) {
            floatingToast = new XToast<>(App.getInstance());
            floatingToast.setContentView(R.layout.layout_giya_toast);

            // 设置悬浮窗的对齐方式和偏移
            floatingToast.setGravity(Gravity.END | Gravity.BOTTOM);
            // The window is anchored bottom-end and offset by half the screen height; a 2400 px
            // tall screen gives an offset of 1200.
            floatingToast.setYOffset(App.screenHeight / 2);
            floatingToast.setDraggable(new SpringDraggable());
            floatingToast.setOnClickListener(R.id.ll_window, new XToast.OnClickListener<View>() {
                @Override
                public void onClick(XToast<?> toast, View view) {
                    // Rapid repeat taps are dropped by ClickThrottle before the app is brought to
                    // the front.
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    ActivityManagerUtils.getInstance().bringAppToFront(FloatingWindowService.this);
                }
            });
            floatingToast.setOnClickListener(R.id.btn_window_status, new XToast.OnClickListener<View>() {
                @Override
                public void onClick(XToast<?> toast, View view) {
                    // When isProductionEnv() is true, a pending face check (value 2) takes
                    // priority over a pending vehicle check (value 3), and the server is called
                    // only when neither is pending. Otherwise every tap submits directly.
                    if (AppConstants.isProductionEnv()) {
                        if (isResting()) {
                            ActivityManagerUtils.getInstance().bringAppToFront(FloatingWindowService.this);
                            RxBus.getDefault().send("drivingCurrent", 2);
                        } else if (isDriving()) {
                            ActivityManagerUtils.getInstance().bringAppToFront(FloatingWindowService.this);
                            RxBus.getDefault().send("drivingCurrent", 3);
                        } else {
                            submitStatus();
                        }
                    } else {
                        submitStatus();
                    }
                }
            });
        }
        if (floatingToast != null) {
            // A state other than 0 or 1 leaves the previous background and texts in place, and the
            // window is still shown.
            if (drivingState == 0) {
                floatingToast.setBackground(R.id.btn_window_status, R.drawable.bg_window_start);
                floatingToast.setText(R.id.tv_title, "休息中");
                floatingToast.setText(R.id.tv_action, "点击出车");
                floatingToast.setTextColor(R.id.tv_title, getResources().getColor(R.color.textGreen));
                floatingToast.setTextColor(R.id.tv_action, getResources().getColor(R.color.textGreen));
            } else if (drivingState == 1) {
                floatingToast.setBackground(R.id.btn_window_status, R.drawable.bg_window_stop);
                floatingToast.setText(R.id.tv_title, "接单中");
                floatingToast.setText(R.id.tv_action, "点击休息");
                floatingToast.setTextColor(R.id.tv_title, getResources().getColor(R.color.textRed));
                floatingToast.setTextColor(R.id.tv_action, getResources().getColor(R.color.textRed));
            }
            floatingToast.show();
        }
    }

    // 隐藏 Toast
    public final void hideToast() {
        if (floatingToast != null && floatingToast.isShowing()) {
            floatingToast.cancel();
        }
    }

    // 提交司机状态到服务器
    public final void submitStatus() {
        // The value sent is AppConstants.getEnvFlag(). The same value is stored as the driving
        // state when the server replies "OK".
        int status = AppConstants.getEnvFlag();
        // Any earlier request still running is disposed, so only the latest tap's response can
        // change the state, play a sound or redraw.
        if (submitSubscription != null && !submitSubscription.isDisposed()) {
            submitSubscription.dispose();
        }
        submitSubscription = RetrofitClient.getInstance().getApiService()
                .goDriving(AppSettings.getUid(), status, 2)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new Consumer<BaseResponse<NothingBean>>() {
                    @Override
                    public void accept(BaseResponse<NothingBean> response) throws Throwable {
                        String code = response.getCode();
                        if (!StringUtils.isBlank(code) && code.equals("OK")) {
                            AppSettings.setDrivingState(status);

                            // 播放声音
                            AudioPlayer.getInstance().play(AppConstants.isProductionEnv() ? "carin.mp3" : "carout.mp3");

                            // Re-sending "window" 1 makes the registered consumer redraw the
                            // window from the state just stored.
                            RxBus.getDefault().send("window", 1);
                        } else {
                            // On failure the server message is shown, or a generic failure text
                            // when it is blank, and the stored state is left unchanged.
                            String message = response.getMessage();
                            if (!StringUtils.isBlank(message)) {
                                ToastUtils.show(message);
                            } else {
                                ToastUtils.show("请求失败");
                            }
                        }
                    }
                });
    }

    // 允许人脸检测且今天尚未检测
    public final boolean isResting() {
        boolean allowFace = AppSettings.isAllowFace();
        String faceDetectTime = AppSettings.getFaceDetectTime();
        // Returns true only when face detection is allowed and the stored time is blank or not
        // today. For example: allowed and last checked yesterday gives true; allowed and checked
        // today gives false; not allowed gives false.
        return allowFace && (StringUtils.isBlank(faceDetectTime) || !DateUtils.isToday(faceDetectTime));
    }

    // 允许车辆检测且今天尚未检测
    public final boolean isDriving() {
        boolean allowVehicle = AppSettings.isAllowVehicle();
        String vehicleDetectTime = AppSettings.getVehicleDetectTime();
        // Same rule as isResting, applied to the vehicle check flag and its stored time.
        return allowVehicle && (StringUtils.isBlank(vehicleDetectTime) || !DateUtils.isToday(vehicleDetectTime));
    }

    public final void disposeSubscriptions() {
        // Each field is nulled after disposal, so a second call finds nothing left to dispose.
        if (windowEventSubscription != null && !windowEventSubscription.isDisposed()) {
            windowEventSubscription.dispose();
            windowEventSubscription = null;
        }
        if (submitSubscription != null && !submitSubscription.isDisposed()) {
            submitSubscription.dispose();
            submitSubscription = null;
        }
    }
}
