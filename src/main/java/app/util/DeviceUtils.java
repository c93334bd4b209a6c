/*
 * Reports app and device facts and opens system screens by intent. getPackageInfo reads this app's
 * PackageInfo through the App instance, and getVersionName and getVersionCode turn a failed read
 * into "" and 0. Every settings shortcut ends in startSettings, which adds FLAG_ACTIVITY_NEW_TASK
 * for non-Activity contexts and opens the general settings screen when the launch throws. The
 * class keeps no state beyond TAG.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.system.Os;
import android.system.OsConstants;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.beldario.app.app.App;

import app.runtime.ProcessUtil;

import java.io.File;

/**
 * App and device facts (version, package, process) and the system screens the app sends the
 * driver to.
 */
public class DeviceUtils {

    public static final String TAG = "DeviceUtils";

    /**
     * Uses the application instance rather than a caller's context, so it needs no argument; flags
     * 0 asks for no extra data, and a NameNotFoundException is logged and becomes null.
     */
    public static PackageInfo getPackageInfo() {
        Context context = App.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.logErrorWithTag(TAG, "getPackageInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * The app's versionName, or an empty string when the package info can't be read.
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // A real version code of 0 and unreadable package info both come back as 0.
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // loadLabel resolves the label through the PackageManager, so a resource label comes back
        // as its text.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getBrand() {
        return DeviceInfo.getBrand();
    }

    public static String getManufacturer() {
        return DeviceInfo.getManufacturer();
    }

    public static String getModel() {
        return DeviceInfo.getModel();
    }

    /**
     * True in the process named after the package; the push and other SDK processes get false.
     */
    public static boolean isMainProcess(Context context) {
        // Compares the package name with the name ProcessUtil reports; String.equals gives false
        // when that name is null, so an unknown process counts as not main.
        return context.getPackageName().equals(ProcessUtil.getOrFindProcessName(context));
    }

    /**
     * True on devices with memory pages above 4 KB (the 16 KB page devices).
     */
    public static boolean isLargePageSize() {
        try {
            // sysconf reports the page size in bytes, so 16384 gives true and 4096 gives false;
            // any Throwable from the call counts as a 4 KB page.
            return Os.sysconf(OsConstants._SC_PAGESIZE) > 4096;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void bringAppToFront(Context context) {
        ActivityManagerUtils.getInstance().bringAppToFront(context);
    }

    /**
     * Dials the number at once; the caller holds CALL_PHONE.
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call with no dialer confirmation, and without the permission
        // startActivity throws SecurityException; the number goes into the tel: URI unescaped.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void sendSms(Context context, String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", text);
        // Added every time, so a non-Activity context such as the application can start the SMS
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void openAppDetailsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        startSettings(context, intent);
    }

    public static void openWirelessSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void openLocationSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openNotificationSettings(Context context) {
        // Where no screen handles this action, startActivity throws and startSettings falls back
        // to the general settings.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startSettings(context, intent);
    }

    public static void startSettings(Context context, Intent intent) {
        // Starting an activity from outside an Activity needs FLAG_ACTIVITY_NEW_TASK or the
        // platform throws; an Activity context keeps the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A ROM without this screen falls back to the general settings.
            LogUtils.logErrorWithTag(TAG, "startSettings: " + e.getMessage());
            // The fallback launch sits outside the try, so if it also throws, the exception
            // reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // From Android P one system switch covers location; before that, location counts as on
        // when either the GPS or the network provider is enabled, so GPS off with network on gives
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the overlay permission page; the answer comes back in onActivityResult under
     * requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the downloaded apk to the system installer through the app's FileProvider.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".driverFileProvider", so "com.example" gives
        // "com.example.driverFileProvider", and it must match a FileProvider declared for the app;
        // getUriForFile throws IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, getAppPackageName(context) + ".driverFileProvider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK allows the launch
        // from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
