/*
 * Forwards screen-on and screen-off system broadcasts to one listener. The constructor only builds
 * the receiver. setListener stores the listener and registers the receiver with the stored
 * context, and unregister detaches it. The inner receiver reads the listener through the static
 * accessor at delivery time, so the most recently set listener is the one called.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateMonitor {

    public Context context;

    public ScreenStateReceiver receiver;

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    public static ScreenStateListener getListener(ScreenStateMonitor monitor) {
        return monitor.listener;
    }

    public ScreenStateListener listener;

    /**
     * The listener is stored before register runs, so it is already set when the first broadcast
     * can arrive.
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        register();
    }

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenStateReceiver();
    }

    public final void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Must follow a register call; Android's unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                getListener(ScreenStateMonitor.this).onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                getListener(ScreenStateMonitor.this).onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // nothing to do when the user unlocks
            }
        }

    }


}
