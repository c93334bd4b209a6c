/*
 * Runs as a foreground service that watches a phone call and reports it to the server. Each start
 * command reads an order id and a number from the intent and, when the number is present,
 * registers a call-state listener. The first off-hook report records the start time. The next idle
 * report records the end time, stops listening and uploads the call. The upload goes to callOrder
 * when an order id exists and to callEmergency otherwise. The service stops itself once the upload
 * responds or fails.
 */
package com.beldario.app.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Function;

import app.util.AppSettings;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import app.request.RetrofitClient;

import app.api.PersonalApi;

import app.tracking.NotificationHelper;

// 监听电话状态
public class PhoneStateService extends Service {

    /**
     * orderId and callPhone are overwritten by each start command, and the upload reads them when
     * it runs.
     */
    public String orderId;
    public String callPhone;
    /**
     * This flag makes only the first off-hook report set the start time. It also stops an idle
     * report with no call in progress, such as one that can arrive right after registering, from
     * triggering an upload.
     */
    public boolean calling;// 正在通话
    public String callStartTime;
    public Disposable recordSubscription;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag("PhoneStateService", "++++onBind++++");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag("PhoneStateService", "++++onCreate++++");
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logErrorWithTag("PhoneStateService", "++++onStartCommand++++intent=" + (intent == null));
        startForegroundNotification();
        // A null intent carries no call to watch, so the service stops right after posting its
        // notification.
        if (intent == null) {
            stopSelf();
        } else {
            orderId = intent.getStringExtra("order_id");
            callPhone = intent.getStringExtra("callPhone");
            LogUtils.logErrorWithTag("PhoneStateService", "++++onStartCommand++++order_id=" + orderId + "=callPhone=" + callPhone);
            if (!StringUtils.isBlank(callPhone)) {
                startListening();
            }
        }
        // If the service is killed, the last intent is delivered again, so the order id and the
        // number are restored.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // The listener is removed and any running upload is disposed before the superclass tears
        // the service down.
        stopForeground(true);
        stopListening();
        stopRecord();
        super.onDestroy();
        LogUtils.logErrorWithTag("PhoneStateService", "++++onDestroy++++");
    }

    public final void startForegroundNotification() {
        Notification notification = NotificationHelper.createNotification(this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    // 开始监听电话
    public final void startListening() {
        LogUtils.logErrorWithTag("PhoneStateService", "++++startPhoneStateListener++++");
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * The same listener instance is passed to both listen calls, so LISTEN_NONE in stopListening
     * removes exactly this registration.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // state：0 挂机，1 响铃，2 接通
            LogUtils.logErrorWithTag("PhoneStateService", "++++phoneStateListener++++onCallStateChanged=" + "state=" + state +
                    "=phoneNumber=" + phoneNumber + "=isCalling=" + calling);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // No ops
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // 接通
                    if (!calling) {
                        calling = true;
                        callStartTime = DateUtils.nowDateTime();
                        LogUtils.logErrorWithTag("PhoneStateService", "=startTime=" + callStartTime);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // 结束通话
                    if (calling) {
                        calling = false;
                        String endTime = DateUtils.nowDateTime();
                        LogUtils.logErrorWithTag("PhoneStateService", "=endTime=" + endTime);

                        // Listening stops before the upload, so a later call is not recorded
                        // unless another start command registers the listener again.
                        stopListening();
                        // 开始上传通话记录
                        startRecord(endTime);
                    }
                    break;
            }
        }
    };

    // 停止监听电话
    public final void stopListening() {
        LogUtils.logErrorWithTag("PhoneStateService", "++++stopPhoneStateListener++++");
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    // 开始上传通话记录
    public final void startRecord(final String endTime) {
        LogUtils.logErrorWithTag("PhoneStateService", "++++startRecord++++");

        recordSubscription = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Throwable {
                // The request map carries the uid, the number and both times; "order_id" is added
                // only when it is non-blank.
                Map<String, String> map = new HashMap<>();
                map.put("uid", AppSettings.getUid());
                map.put("call_target", callPhone);
                map.put("start_time", callStartTime);
                map.put("end_time", endTime);
                if (!StringUtils.isBlank(orderId)) {
                    map.put("order_id", orderId);
                }
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, String>, ObservableSource<BaseResponse<NothingBean>>>() {
            @Override
            public ObservableSource<BaseResponse<NothingBean>> apply(Map<String, String> map) throws Throwable {
                // A blank order id sends the call to callEmergency; otherwise the call is reported
                // against the order through callOrder.
                if (StringUtils.isBlank(orderId)) {
                    return RetrofitClient.getInstance().createService(PersonalApi.class).callEmergency(map);
                }
                return RetrofitClient.getInstance().createService(PersonalApi.class).callOrder(map);
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponse<NothingBean>>() {
                    @Override
                    public void accept(BaseResponse<NothingBean> nothingBeanBaseResponse) throws Throwable {
                        // Any response, whatever its code, ends the service. The error consumer
                        // below also ends it, after logging.
                        stopSelf();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        LogUtils.logError("++++startRecord++++error=" + throwable.toString());
                        stopSelf();
                    }
                });
    }

    // 停止上传电话记录
    public final void stopRecord() {
        LogUtils.logErrorWithTag("PhoneStateService", "++++stopRecord++++");
        // Called from onDestroy, so an upload still running when the service is destroyed is
        // cancelled, and its callbacks do not run.
        if (recordSubscription != null && !recordSubscription.isDisposed()) {
            recordSubscription.dispose();
            recordSubscription = null;
        }
    }
}
