/*
 * Listens for the close action from onCreate until onDestroy and stops the service when it
 * arrives; applyNotiKeepMech and unApplyNotiKeepMech move the service into and out of the
 * foreground with one ongoing notification on a low-importance channel.
 */
package com.beldario.app.locationservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.beldario.app.R;

/**
 * A started service that stops itself on the close broadcast (Utils.getCloseBrodecastIntent) and
 * can keep itself in the foreground with an ongoing notification while it works.
 */
public class NotiService extends Service {

    /**
     * A fixed id, so calling applyNotiKeepMech again replaces the same notification rather than
     * adding a second one.
     */
    private static final int NOTI_ID = 1;
    private static final String CHANNEL_ID = "location_service";

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Utils.CLOSE_BRODECAST_INTENT_ACTION_NAME);
        // From API 33 a receiver registered at run time must say whether other apps may reach it;
        // not exported means only this app can deliver the close action.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Puts the service in the foreground, so the system keeps it running. */
    public void applyNotiKeepMech() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel with an id that already exists only updates it, so repeated calls
            // do not add channels.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        startForeground(NOTI_ID, builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name)).setOngoing(true).build());
    }

    public void unApplyNotiKeepMech() {
        // true also removes the ongoing notification, not just the foreground state.
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // service.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
