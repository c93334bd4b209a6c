package app.tracking;

import android.content.Context;
import android.os.PowerManager;

/**
 * One partial wake lock that keeps the CPU running for track recording while the screen is off.
 * It is not reference counted: acquiring again while held does nothing, one release frees it.
 */
public class WakeLockManager {

    public static final String TAG = "app:TrackWakeLock";
    public static final WakeLockManager instance = new WakeLockManager();

    public PowerManager.WakeLock wakeLock;

    public static WakeLockManager getInstance() {
        return instance;
    }

    public synchronized void acquire(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            wakeLock.setReferenceCounted(false);
        }
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public synchronized void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
