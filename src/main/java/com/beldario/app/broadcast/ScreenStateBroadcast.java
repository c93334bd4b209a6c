package com.beldario.app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Registered by the location service while it locates; notes each screen on and off in the log,
 * since fixes taken with the screen off are the ones the system may throttle.
 */
public class ScreenStateBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ScreenStateBroadcast", Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) ? "screen off" : "screen on");
    }
}
