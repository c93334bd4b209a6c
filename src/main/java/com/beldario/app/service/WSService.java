/*
 * Keeps a WebSocket connection alive from an Android service that tries to run in the foreground.
 * Creation puts up the foreground notification, opens the socket through connect, and starts a
 * timer that sends the user id over the socket every 50 seconds; a failed send triggers reconnect.
 * The shared listener updates the connecting flag and the socket field as the connection opens,
 * fails or closes, and turns incoming text frames into message broadcasts. onDestroy stops the
 * timer before disconnect, and once disconnect has set disconnected, reconnect does nothing for
 * the rest of this instance.
 */
package com.beldario.app.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;

import com.beldario.app.R;
import com.beldario.app.bean.MessageBean;

import app.util.LogUtils;
import app.util.AppSettings;
import app.util.NetworkUtils;
import app.util2.AppConstants;
import app.tracking.NotificationHelper;
import push.PushHelper;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;

/**
 * 前台Service
 *
 * @ClassName: WSService
 */
public class WSService extends Service {

    public static final String TAG = WSService.class.getSimpleName();

    /**
     * Built on the first connect that passes its checks and reused afterwards, so every socket
     * goes through one dispatcher.
     */
    public OkHttpClient client;//OkHttpClient
    /**
     * Built once from AppConstants.getWebSocketUrl() on the first connect that gets this far;
     * later connects reuse the same request.
     */
    public Request request;
    /**
     * Assigned only in onOpen and cleared in onFailure; the ping timer sends only while it is
     * non-null, so a null value makes the next tick report a failed send.
     */
    public WebSocket socket;

    /**
     * Kept so stopSendPing can cancel the timer when the service is destroyed.
     */
    public Disposable pingDisposable;

    /**
     * Set by initForeground; onStartCommand retries initForeground while it is false.
     */
    public volatile boolean foregroundStarted;

    //正在连接
    public boolean connecting;

    //是否断开
    public boolean disconnected;

    /**
     * Returning null means the service cannot be bound and runs only as a started service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag(TAG, "========onBind========");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "========onCreate========");
        // Order: the notification first, then the connection attempt, then the ping timer, whose
        // first tick two seconds later checks whether the socket has opened.
        initForeground();
        connect();
        startSendPing();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logErrorWithTag(TAG, "========onStartCommand========");
        // Each start request retries the foreground notification only if every earlier attempt
        // failed.
        if (!foregroundStarted) {
            initForeground();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and so connects again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "========onDestroy========");
        // The timer is stopped first, which ends the ticks that would otherwise keep sending over
        // or reconnecting the socket.
        stopSendPing();
        disconnect();
        stopForeground(true);
        super.onDestroy();
    }

    public final void connect() {
        // Without a network this returns at once; the next ping tick finds no socket, calls
        // reconnect and retries.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        // Prevents overlapping attempts; the flag is cleared only by the listener's onOpen,
        // onFailure or onClosed.
        if (connecting) {
            return;
        }
        connecting = true;
        LogUtils.logErrorWithTag(TAG, "========connect========");
        if (null == client) {
            client = new OkHttpClient.Builder().build();
        }
        if (null == request) {
            //连接服务器地址
            request = new Request.Builder().url(AppConstants.getWebSocketUrl()).build();
        }
        // Cancels every queued or running call on this client's dispatcher, including an earlier
        // socket handshake, before a new one starts.
        client.dispatcher().cancelAll();
        // The returned WebSocket is not kept; socket is assigned only when the listener's onOpen
        // fires.
        client.newWebSocket(request, listener);
    }

    public final void disconnect() {
        LogUtils.logErrorWithTag(TAG, "========disconnect========");
        // Set before closing and never reset in this class, so later reconnect calls, including
        // those from the ping timer, return without connecting.
        disconnected = true;
        if (null != client) {
            client.dispatcher().cancelAll();
        }
        if (null != socket) {
            // close returns false when a close was already started or the socket has failed or
            // been cancelled; onClosed is then called directly with 1001 so that connecting is
            // cleared.
            if (!socket.close(1000, "normal close")) {
                if (null != socket) {
                    listener.onClosed(socket, 1001, "abnormal close");
                }
            }
        }
    }

    public final void reconnect() {
        LogUtils.logErrorWithTag(TAG, "========reconnect========");
        // In this class only the ping timer calls this, so a service that has run disconnect does
        // not connect again.
        if (disconnected) {
            return;
        }
        connect();
    }

    /**
     * 开始发送Ping消息
     */
    public final void startSendPing() {
        LogUtils.logErrorWithTag(TAG, "========startSendPing========");
        //一次延迟2秒，之后每50秒执行一次
        pingDisposable = Observable.interval(2, 50, TimeUnit.SECONDS)
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "========startSendPing========aLong=" + aLong);
                        boolean isSend = false;
                        // Sends only while a socket is open and no new attempt is in progress;
                        // otherwise isSend stays false and the subscriber reconnects. The user id
                        // string is the ping message.
                        if (null != socket && !connecting) {
                            LogUtils.logErrorWithTag(TAG, "========startSendPing========uid=" + AppSettings.getUid());
                            try {
                                // send returns false when the socket is closing or closed, or its
                                // outgoing queue is full, which also leads to a reconnect.
                                isSend = socket.send(AppSettings.getUid());
                            } catch (Exception ex) {
                                // 发生异常
                                LogUtils.logErrorWithTag(TAG, "========startSendPing========Exception=" + ex.getMessage());
                            }
                        }
                        // Example: at the first tick, 2 seconds in, before onOpen has fired,
                        // socket is still null, so false is returned and reconnect runs; connect
                        // then returns early because connecting is still true.
                        return isSend;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSend) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "========startSendPing========isSend=" + isSend);
                        // Runs on an io thread, so reconnect and connect are called off the main
                        // thread.
                        if (!isSend) {
                            reconnect();
                        }
                    }
                });
    }

    /**
     * 结束发送Ping消息
     */
    public final void stopSendPing() {
        LogUtils.logErrorWithTag(TAG, "========stopSendPing========");
        // Together the checks make a second call, or a call before startSendPing, do nothing.
        if (null != pingDisposable) {
            if (!pingDisposable.isDisposed()) {
                pingDisposable.dispose();
                pingDisposable = null;
            }
        }
    }

    /**
     * One listener is shared by every socket this service opens; its callbacks are the only places
     * that assign socket, and besides disconnect's direct onClosed call, the only places that
     * clear connecting.
     */
    public final WebSocketListener listener = new WebSocketListener() {

        @Override
        public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onClosed=code=" + code + "=reason=" + reason);
            // socket is left set on close, so the next ping tick still calls send on it; send
            // returns false and a reconnect follows.
            connecting = false;
        }

        @Override
        public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
            super.onClosing(webSocket, code, reason);
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onClosing=code=" + code + "=reason=" + reason);
        }

        @Override
        public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onFailure=Message=" + t.getMessage());
            connecting = false;
            // Clearing socket makes the next ping tick fail its check and call reconnect.
            socket = null;
        }

        @Override
        public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
            super.onOpen(webSocket, response);
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onOpen");
            connecting = false;
            // The socket is stored only after a successful handshake, and from then on the ping
            // ticks send over it.
            socket = webSocket;
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
            super.onMessage(webSocket, text);
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onMessage=String=" + text);
            try {
                // Each text frame becomes a MessageBean and is broadcast to the app; text the
                // constructor rejects with JSONException is logged and dropped.
                PushHelper.sendMessageBroadcast(getApplicationContext(), new MessageBean(text));
            } catch (JSONException e) {
                LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onMessage=JSONException=" + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are only logged by size and otherwise ignored.
            LogUtils.logErrorWithTag(TAG, "==WebSocketListener==onMessage=ByteString=" + bytes.size());
        }
    };

    /**
     * 初始化前台
     * <p>
     * 思路：
     * 1) 先尝试用自定义发版式 createNotification 通知；
     * 2) 如果 createNotification 抛异常或返回 null，则用兜底Notification 通知。
     */
    public final void initForeground() {
        // 优先尝试自定义 Builder
        Notification notification = null;
        // The helper's notification is tried first; an exception or a null result falls through to
        // the fallback.
        try {
            notification = NotificationHelper.createNotification(this);
        } catch (Exception e) {
            LogUtils.logException(TAG, "========initNotification====构建通知异常，使用兜底通知========", e);
        }

        // 若自定义失败，再用兜底 Builder
        if (notification == null) {
            notification = buildFallbackNotification();
        }

        // 还是 null
        if (notification == null) {
            // With no notification the service keeps running as a plain started service, and a
            // later onStartCommand tries again.
            LogUtils.logErrorWithTag(TAG, "========initNotification====通知构建失败，以普通服务运行========");
            foregroundStarted = false;
            return;
        }

        // 尝试 startForeground
        try {
            // The notification id comes from NotificationHelper.getPriority(); a failure is logged
            // and leaves foregroundStarted false, so the next start command retries.
            startForeground(NotificationHelper.getPriority(), notification);
            foregroundStarted = true;
        } catch (Exception ex) {
            LogUtils.logException(TAG, "========initNotification====startForeground失败，以普通服务运行========", ex);
            foregroundStarted = false;
        }
    }

    /**
     * 兜底通知
     *
     * @return Notification
     */
    public final Notification buildFallbackNotification() {
        try {
            Notification.Builder builder;
            // Android 8.0 and later need a channel id, taken here from a string resource; older
            // versions get a high priority on the builder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建通知栏实例
                builder = new Notification.Builder(this, getString(R.string.default_notification_channel_id));
            } else {
                builder = new Notification.Builder(this);
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在运行")
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true);
            return builder.build();
        } catch (Exception exception) {
            // Any failure while building returns null, which initForeground treats as having no
            // notification.
            LogUtils.logException(TAG, "========buildFallbackNotification====兜底通知构建失败========", exception);
            return null;
        }
    }

}
