package app.util;

import android.os.Build;

/**
 * Checks of the running Android version. The callers name the same levels several ways.
 */
public class VersionUtils {

    public static boolean isAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isLollipopOrLater() {
        return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isLollipopOrAbove() {
        return isLollipopOrLater();
    }

    public static boolean isAtLeastMarshmallow() {
        return isAtLeast(Build.VERSION_CODES.M);
    }

    public static boolean isAtLeastO() {
        return isAtLeast(Build.VERSION_CODES.O);
    }

    public static boolean isAtLeastOreo() {
        return isAtLeastO();
    }

    public static boolean isOreoOrLater() {
        return isAtLeastO();
    }

    public static boolean isQOrLater() {
        return isAtLeast(Build.VERSION_CODES.Q);
    }

    public static boolean isAndroidQOrLater() {
        return isQOrLater();
    }

    /**
     * From Android Q on, shared images are read through content URIs (scoped storage).
     */
    public static boolean isAndroidQ() {
        return isQOrLater();
    }

    public static boolean isUriSupported() {
        return isQOrLater();
    }

}
