/*
 * Keeps a text-to-speech player alive in a service that voices strings posted on the RxBus topics
 * "tts" and "ttsAdd". onCreate tries to go foreground, subscribes to both topics, obtains the
 * shared SpeechManager and then sets the static running flag, which the start helpers check to
 * avoid repeat starts. onDestroy clears the flag, disposes the subscriptions and releases the
 * player. Going foreground is best effort: if no notification can be built or startForeground
 * throws, the service runs as a plain service and each later start command tries again.
 */
package com.beldario.app.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import speech.SpeechManager;

import com.beldario.app.R;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.RxBus;

import app.request.RxSchedulers;

import app.tracking.NotificationHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

public class TTSService extends Service {
    public static final String TAG = "TTSService";

    public Disposable playSubscription;
    public Disposable addSubscription;
    public SpeechManager ttsPlayer;
    /**
     * True only after startForeground has succeeded; while it is false, onStartCommand retries
     * initNotification.
     */
    public volatile boolean foregroundStarted;
    /**
     * Static and volatile so callers on any thread see whether an instance is alive. It is set at
     * the end of onCreate, so a start issued before that point is not blocked.
     */
    public static volatile boolean running;

    public static void startIfNotRunning(Context context) {
        if (!running) {
            startTtsService(context);
        }
    }

    /**
     * Returns true if the service is already running or the start request was accepted. From
     * Android O it uses startForegroundService; if starting throws, it logs, turns the TTS setting
     * off and returns false.
     */
    public static boolean startTtsService(final Context context) {
        if (running) {
            return true;
        }
        final Intent intent = new Intent(context, TTSService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtils.logException(TAG, "========start TTSService failed========", e);
            try {
                // Errors while saving the setting are swallowed, so the method still returns
                // false.
                AppSettings.setOpenTTSService(false);
            } catch (Exception ignored) {
            }
            return false;
        }
    }

    /**
     * Used when NotificationHelper fails. On O and later the app name string is the channel id,
     * while below O a high priority is set instead; it returns null if building throws.
     */
    public final Notification buildFallbackNotification() {
        try {
            final Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(this, getString(R.string.app_name));
            } else {
                builder = new Notification.Builder(this);
                builder.setPriority(Notification.PRIORITY_HIGH);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("正在运行")
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true);
            return builder.build();
        } catch (Exception e) {
            LogUtils.logException(TAG, "========buildFallbackNotification====兜底通知构建失败========", e);
            return null;
        }
    }

    /**
     * Tries the helper notification first, then the fallback; it updates foregroundStarted in
     * every path, so onStartCommand knows whether to retry.
     */
    public final void initNotification() {
        Notification notification = null;
        try {
            notification = NotificationHelper.createNotification(this);
        } catch (Exception e) {
            LogUtils.logException(TAG, "========initNotification====构建通知异常，使用兜底通知========", e);
        }
        if (notification == null) {
            notification = buildFallbackNotification();
        }
        if (notification == null) {
            LogUtils.logErrorWithTag(TAG, "========initNotification====通知构建失败，以普通服务运行========");
            foregroundStarted = false;
            return;
        }
        try {
            startForeground(NotificationHelper.getPriority(), notification);
            foregroundStarted = true;
        } catch (Exception e) {
            LogUtils.logException(TAG, "========initNotification====startForeground失败，以普通服务运行========", e);
            foregroundStarted = false;
        }
    }

    public final void initTtsPlayer() {
        ttsPlayer = SpeechManager.getInstance(getApplicationContext());
        ttsPlayer.resume();
    }

    /**
     * Text on "tts" goes to speak and text on "ttsAdd" goes to enqueue. Both streams deliver
     * through ioToMainTransformer, and both handles are kept so disposeSubscriptions can end them.
     */
    public final void subscribeTtsTopics() {
        playSubscription = RxBus.getDefault()
                .register("tts", String.class)
                .compose(RxSchedulers.<String>ioToMainTransformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        // Text that arrives while ttsPlayer is null is dropped rather than queued.
                        if (ttsPlayer != null) {
                            LogUtils.logErrorWithTag(TAG, "========playText========" + s);
                            ttsPlayer.speak(s);
                        }
                    }
                });
        addSubscription = RxBus.getDefault()
                .register("ttsAdd", String.class)
                .compose(RxSchedulers.<String>ioToMainTransformer())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        if (ttsPlayer != null) {
                            LogUtils.logErrorWithTag(TAG, "========addText========" + s);
                            ttsPlayer.enqueue(s);
                        }
                    }
                });
    }

    public final void disposeSubscriptions() {
        if (playSubscription != null && !playSubscription.isDisposed()) {
            playSubscription.dispose();
        }
        if (addSubscription != null && !addSubscription.isDisposed()) {
            addSubscription.dispose();
        }
    }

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
        initNotification();
        subscribeTtsTopics();
        initTtsPlayer();
        running = true;
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "========onDestroy========");
        // Cleared before teardown so startIfNotRunning can start a new instance.
        running = false;
        stopForeground(true);
        disposeSubscriptions();
        if (ttsPlayer != null) {
            ttsPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logErrorWithTag(TAG, "========onStartCommand========");
        if (!foregroundStarted) {
            initNotification();
        }
        // START_STICKY asks the system to recreate the service after its process is killed; this
        // method never reads the intent, so the null intent of a restart is harmless.
        return Service.START_STICKY;
    }

}
