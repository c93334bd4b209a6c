/*
 * Reports music-stream volume changes to one listener. setListener stores the listener and
 * registers a receiver for the volume-changed broadcast. On each delivery the receiver reads the
 * current and maximum music-stream volume through the static helpers and passes both to the
 * listener. The AudioManager is fetched lazily from whichever context first asks and is then
 * reused by both readers.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeMonitor {

    public Context context;

    public AudioManager audioManager;

    public VolumeChangeReceiver receiver;

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume, int maxVolume);
    }

    public VolumeChangeListener listener;

    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
        register();
    }

    public static VolumeChangeListener getListener(VolumeMonitor monitor) {
        return monitor.listener;
    }

    public static int getVolume(VolumeMonitor monitor, Context context) {
        return monitor.readVolume(context);
    }

    public static int getMaxVolume(VolumeMonitor monitor, Context context) {
        return monitor.readMaxVolume(context);
    }

    public VolumeMonitor(Context context) {
        this.context = context;
        receiver = new VolumeChangeReceiver();
    }

    /**
     * The same action string is matched again in onReceive; the two must stay identical or updates
     * stop reaching the listener.
     */
    public final void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Both values come from STREAM_MUSIC, so a listener given 7 and 15 could show the
                // level as about 47 percent of the maximum.
                int volume = getVolume(VolumeMonitor.this, context);
                int maxVolume = getMaxVolume(VolumeMonitor.this, context);
                getListener(VolumeMonitor.this).onVolumeChanged(volume, maxVolume);
            }
        }

    }


    /**
     * Caches the AudioManager on first use so later reads skip the system-service lookup;
     * readMaxVolume shares the same cached instance.
     */
    public final int readVolume(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
    public final int readMaxVolume(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }




}
