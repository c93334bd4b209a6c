/*
 * Static helpers with no mutable state. Resource lookups go through the application context in
 * App.context, and device queries use the Context passed in. Input checks rely on a precompiled
 * mobile-number pattern and a weight-and-check table for resident ID numbers. The date and version
 * helpers catch their own failures and hand back the input or an empty string.
 */
package com.beldario.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.beldario.app.app.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Resource, device and input helpers of the older screens.
 */
public class CommonUtil {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Digit i of an ID number is multiplied by ID_WEIGHTS[i], for i from 0 to 16.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum modulo 11: remainder 0 expects '1', remainder 2 expects 'X'.
     */
    private static final String ID_CHECKS = "10X98765432";

    /**
     * These four resource helpers read App.context, so it must be set before any of them runs.
     */
    public static String getString(int id) {
        return App.context.getString(id);
    }

    public static String[] getStringArray(int id) {
        return App.context.getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(App.context, id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(App.context, id);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The service intent made explicit: the one service of this app that answers the action, or
     * null when none or several do.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        List<ResolveInfo> infos = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        // Zero or several matches give null rather than an arbitrary pick.
        if (infos == null || infos.size() != 1) {
            return null;
        }
        // Keeps the action, data and extras of the given intent and pins it to the single match's
        // package and class.
        Intent explicit = new Intent(implicitIntent);
        explicit.setComponent(new ComponentName(infos.get(0).serviceInfo.packageName, infos.get(0).serviceInfo.name));
        return explicit;
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" shown as "MM-dd HH:mm"; other text is shown as given. */
    public static String getOuyaDate(String time) {
        try {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // Unparseable or null input comes back unchanged, so null stays null.
            return time;
        }
    }

    /** A readable name of a permission: "android.permission.CALL_PHONE" gives "call phone". */
    public static String getPermissName(String permission) {
        // With no dot, lastIndexOf gives -1 and the whole string is kept.
        String name = permission.substring(permission.lastIndexOf('.') + 1);
        return name.replace('_', ' ').toLowerCase(Locale.ROOT);
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An 18-character resident ID number whose last character matches its checksum. */
    public static boolean isRealIDCard(String id) {
        // Only 17 digits followed by a digit or X in either case reach the checksum.
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 35 gives 35 % 11 = 2, so the last character must be X or x.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }
}
