/*
 * Shared singleton that reports through PowerManager whether the device is interactive, giving
 * false when the power service is unavailable.
 */
package com.beldario.app.locationservice;

import android.content.Context;
import android.os.PowerManager;

public class PowerManagerUtil {

    private static final PowerManagerUtil INSTANCE = new PowerManagerUtil();

    public static PowerManagerUtil getInstance() {
        return INSTANCE;
    }

    /** Whether the screen is on (the device is interactive). */
    public boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
