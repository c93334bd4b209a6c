package com.beldario.app.locationservice;

import android.content.Intent;

/**
 * Intents of the background location service.
 */
public class Utils {

    /** The action that asks a running NotiService to stop itself. */
    public static final String CLOSE_BRODECAST_INTENT_ACTION_NAME = "com.beldario.app.locationservice.CLOSE";

    public static Intent getCloseBrodecastIntent() {
        return new Intent(CLOSE_BRODECAST_INTENT_ACTION_NAME);
    }
}
