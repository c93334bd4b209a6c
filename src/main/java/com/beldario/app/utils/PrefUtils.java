/*
 * Static wrappers over one private SharedPreferences file named "config". Every getter and setter
 * reopens it through the given Context, and writes use apply(), so they return before the value
 * reaches disk; the uid helpers are a fixed key over the string pair.
 */
package com.beldario.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values of the older screens (uid, order id, flags), kept in one SharedPreferences file.
 */
public class PrefUtils {

    private static final String NAME = "config";
    private static final String UID = "uid";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once, so a following read in the same process already sees the
        // value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The logged-in driver's uid; empty when logged out. */
    public static String getUid(Context context) {
        return getString(context, UID, "");
    }

    public static void putUid(Context context, String uid) {
        putString(context, UID, uid);
    }
}
