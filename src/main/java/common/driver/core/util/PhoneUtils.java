package common.driver.core.util;

import android.content.Context;
import android.os.PowerManager;

public class PhoneUtils {

    /** Turns the screen on for a few seconds, so an order prompt is seen on a sleeping phone. */
    @SuppressWarnings("deprecation")
    public static void wakeScreen(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null || powerManager.isInteractive()) {
            return;
        }
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "driver:wakeScreen");
        wakeLock.acquire(10 * 1000L);
    }
}
