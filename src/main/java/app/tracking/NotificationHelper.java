package app.tracking;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.beldario.app.R;

/**
 * The ongoing notification every foreground service of the app shows. All services share one
 * channel, whose id is the app_name string (the services' fallback notifications use that id too),
 * and one notification id, so they show as a single entry.
 */
public class NotificationHelper {

    public static final int NOTIFICATION_ID = 1001;

    /**
     * The id passed to startForeground.
     */
    public static int getPriority() {
        return NOTIFICATION_ID;
    }

    public static Notification createNotification(Context context) {
        String channelId = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW);
                channel.setShowBadge(false);
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(channelId)
                .setContentText("正在运行")
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        // Tapping the notification brings the app back.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}
