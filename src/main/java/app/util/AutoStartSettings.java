/*
 * Opens a device maker's own startup or background-management screen, or the system prompt
 * exempting the app from battery optimization. openAutoStartSettings picks one opener from
 * Build.BRAND; openers try known activity names in order through startComponent, returning on the
 * first that starts, and most end with launchAppByPackage on the settings package. An exception
 * from that last step propagates to openAutoStartSettings, which shows a toast. The battery
 * helpers need API 23 and stand apart from the brand chain.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.hjq.toast.ToastUtils;

/**
 * 跳转各厂商的自启动、后台弹出页面
 */
public class AutoStartSettings {
    /**
     * 打开后台管理设置
     */
    public static void openAutoStartSettings(Context context) {
        // Brand checks run in this fixed order and the first match wins; a brand matching none of
        // them gets no action and no toast.
        try {
            if (isHuawei()) {
                openHuaweiAutoStart(context);
            } else if (isXiaomi()) {
                openMiuiAutoStart(context);
            } else if (isOppo()) {
                openOppoSettings(context);
            } else if (isVivo()) {
                openVivoSettings(context);
            } else if (isMeizu()) {
                openMeizuSettings(context);
            } else if (isSamsung()) {
                openSamsungSettings(context);
            } else if (isZte()) {
                openZteAutoStart(context);
            } else if (isOnePlus()) {
                openOnePlusSettings(context);
            } else if (isLetv()) {
                openLetvAutoStart(context);
            } else if (isSmartisan()) {
                openSmartisanSettings(context);
            }
        } catch (Exception e) {
            // Any exception escaping the chosen opener ends here and tells the user to find the
            // setting manually.
            e.printStackTrace();
            ToastUtils.show("当前设备未找到相关的后台管理设置页面，请自行前往设置中操作");
        }
    }

    // ==================================Huawei================================

    /**
     * 打开华为自启动设置
     */
    public static void openHuaweiAutoStart(Context context) {
        // Each candidate activity gets its own try: if starting it throws because the component is
        // absent on this device, the catch falls through to the next name.
        try {
            startComponent(context,
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            return;
        } catch (Exception ignored) {
        }
        try {
            startComponent(context, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            return;
        } catch (Exception ignored) {
        }
        try {
            startComponent(context, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity");
            return;
        } catch (Exception ignored) {
        }
        try {
            startComponent(context, "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            return;
        } catch (Exception ignored) {
        }
        // Last resort, outside any try: opens the package's launcher activity, and an exception
        // here reaches the caller.
        launchAppByPackage(context, "com.huawei.systemmanager");
    }

    /**
     * 知道包名时，会自动查找Activity的全类名
     */
    public static void launchAppByPackage(Context context, @NonNull String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = context.getPackageManager().
                getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.show("未找到对应页面，请手动操作");
        }
        context.startActivity(intent);
    }

    /**
     * 知道包名和类名时可以直接使用
     */
    public static void startComponent(Context context, @NonNull String packageName,
                                       @NonNull String componentName) {
        // An explicit ComponentName targets the activity directly, so startActivity throws
        // ActivityNotFoundException when it does not exist, which drives the callers' fallback
        // chains.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, componentName));
        // NEW_TASK lets this start from a non-Activity Context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 是否为华为或荣耀手机
     */
    public static boolean isHuawei() {
        // Unlike the other checks this one accepts two brand strings; lowercasing makes every
        // brand comparison case-insensitive, and a null BRAND gives false.
        return Build.BRAND == null
                ? false
                : Build.BRAND.toLowerCase().equals("huawei")
                || Build.BRAND.toLowerCase().equals("honor");

    }

    /**
     * 是否为小米手机
     */
    public static boolean isXiaomi() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("xiaomi");
    }

    // ==================================Xiaomi================================

    /**
     * 打开小米自启动设置
     */
    public static void openMiuiAutoStart(Context context) {
        // One known component is tried before the package launcher fallback.
        try {
            startComponent(context,
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
            return;
        } catch (Exception ignored) {
        }
        launchAppByPackage(context, "com.miui.securitycenter");
    }

    /**
     * 是否为Oppo手机
     */
    public static boolean isOppo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("oppo");
    }

    /**
     * 是否为Vivo手机
     */
    public static boolean isVivo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("vivo");
    }

    /**
     * 是否为魅族手机
     */
    public static boolean isMeizu() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("meizu");
    }

    /**
     * 打开魅族安全设置页
     */
    public static void openMeizuSettings(Context context) {
        // No component is tried; the package launcher is the only route, so a failure goes
        // straight to the caller.
        launchAppByPackage(context, "com.meizu.safe");
    }

    /**
     * 是否为三星手机
     */
    public static boolean isSamsung() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("samsung");
    }

    /**
     * 打开三星手机的后台管理设置页
     */
    public static void openSamsungSettings(Context context) {
        // The second package is tried only if the first launch throws; the second call's exception
        // reaches the caller.
        try {
            launchAppByPackage(context, "com.samsung.android.sm_cn");
        } catch (Exception e) {
            launchAppByPackage(context, "com.samsung.android.sm");
        }
    }

    // ==================================Zte================================

    /**
     * 是否为中兴手机
     */
    public static boolean isZte() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("zte");
    }

    /**
     * 打开中兴自启动设置
     */
    public static void openZteAutoStart(Context context) {
        try {
            startComponent(context,
                    "com.zte.heartyservice",
                    "com.zte.heartyservice.autorun.AppAutoRunManager");
            return;
        } catch (Exception ignored) {
        }
        // Fallback launcher for the same package the component above belongs to.
        launchAppByPackage(context, "com.zte.heartyservice");
    }

    /**
     * 是否为一加手机
     */
    public static boolean isOnePlus() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("oneplus");
    }

    /**
     * 打开一加自启动设置
     */
    public static void openOnePlusSettings(Context context) {
        try {
            startComponent(context,
                    "com.oneplus.security",
                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
            return;
        } catch (Exception ignored) {
        }
        launchAppByPackage(context, "com.oneplus.security");
    }

    /**
     * 是否为乐视手机
     */
    public static boolean isLetv() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("letv");
    }

    /**
     * 打开乐视自启动设置页面
     */
    public static void openLetvAutoStart(Context context) {
        try {
            startComponent(context,
                    "com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity");
            return;
        } catch (Exception ignored) {
        }
        launchAppByPackage(context, "com.letv.android.letvsafe");
    }

    /**
     * 是否为锤子手机
     */
    public static boolean isSmartisan() {
        return Build.BRAND != null && Build.BRAND.toLowerCase().equals("smartisan");
    }

    /**
     * 打开锤子手机安全管理的页面
     */
    public static void openSmartisanSettings(Context context) {
        launchAppByPackage(context, "com.smartisanos.security");
    }

    /**
     * 打开Oppo设置页
     */
    public static void openOppoSettings(Context context) {
        // Four candidate packages are tried in order; each throwing launch moves on to the next,
        // and only the last can throw to the caller.
        try {
            launchAppByPackage(context, "com.oppo.safe");
            return;
        } catch (Exception ignored) {
        }
        try {
            launchAppByPackage(context, "com.coloros.phonemanager");
            return;
        } catch (Exception ignored) {
        }
        try {
            launchAppByPackage(context, "com.coloros.oppoguardelf");
            return;
        } catch (Exception ignored) {
        }
        launchAppByPackage(context, "com.coloros.safecenter");
    }

    /**
     * 打开Vivo设置页
     */
    public static void openVivoSettings(Context context) {
        // Two candidate packages; the second runs only when the first launch throws.
        try {
            launchAppByPackage(context, "com.iqoo.secure");
            return;
        } catch (Exception ignored) {
        }
        launchAppByPackage(context, "com.vivo.permissionmanager");
    }

    /**
     * 检测 该 App是否已经加入了 电池优化白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isBatteryOptimizationIgnored(Context context) {
        // Returns false when the PowerManager service is unavailable.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return false;
    }

    /**
     * 申请 加入 电池优化白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestIgnoreBatteryOptimization(Context context, int requestCode) {
        // context must be an Activity: otherwise the cast throws ClassCastException, which the
        // catch only prints, as it does when nothing handles the request; the package: URI names
        // this app, and the result comes back to onActivityResult under requestCode.
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
