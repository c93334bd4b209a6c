/*
 * Collects device, OS and app facts as display strings and assembles them into JSON snapshots.
 * Most getters catch Throwable and return "unknown", false or "{}" instead of throwing.
 * getBaseDeviceInfo takes no Context and gathers build-time values, while getFullDeviceInfo parses
 * that JSON and adds Context-dependent readings. Build strings pass through cleanValue so that
 * blank values become "unknown". The two HarmonyOS checks cache their answers in static Boolean
 * fields, and isHarmonyOs consults isHarmonyBrand before doing any reflection.
 */
package app.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.system.Os;
import android.system.OsConstants;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Cached result of isHarmonyBrand; null means not yet looked up, and this class never resets
     * it once set.
     */
    public static Boolean harmonyOsCache;
    /**
     * Cached result of isHarmonyOs; null means not yet computed.
     */
    public static Boolean phoneDisplayCache;

    /**
     * hardware 字段
     */
    public static String getHardware() {
        try {
            // Going through cleanValue means a blank hardware string reads "unknown".
            return cleanValue(Build.HARDWARE);
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * abis 支持的CPU架构
     */
    public static String getSupportedAbis() {
        // Joins every ABI with commas and no spaces, so arm64-v8a and armeabi-v7a give
        // "arm64-v8a,armeabi-v7a"; a null or empty array falls through to "unknown".
        try {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < abis.length; i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(cleanValue(abis[i]));
                }
                return builder.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 操作系统版本
     */
    public static String getOsVersion() {
        try {
            // No spaces separate the parts, so release R at API level N reads "AndroidR(APIN)".
            return "Android" + Build.VERSION.RELEASE + "(API" + Build.VERSION.SDK_INT + ")";
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 操作系统名称
     */
    public static String getOsName() {
        try {
            // The full HarmonyOS check runs first; isHarmonyOs can only be true when
            // isHarmonyBrand is, so the second branch covers a Harmony brand whose phone display
            // value does not start with "System".
            if (isHarmonyOs()) {
                return "HarmonyOS";
            }
            if (isHarmonyBrand()) {
                return "HarmonyOS(Android兼容)";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "Android";
    }

    /**
     * 模拟器检测
     */
    public static boolean isEmulator() {
        // Returns true on the first matching marker: generic or unknown in the fingerprint, an
        // emulator-style model, a Genymotion manufacturer, a brand starting with generic, an sdk
        // or simulator product, or goldfish or ranchu hardware; null fields are skipped and any
        // Throwable yields false.
        try {
            String fingerprint = Build.FINGERPRINT;
            String model = Build.MODEL;
            String manufacturer = Build.MANUFACTURER;
            String brand = Build.BRAND;
            String product = Build.PRODUCT;
            String hardware = Build.HARDWARE;
            if (fingerprint != null) {
                if (fingerprint.contains("generic")) {
                    return true;
                }
                if (fingerprint.contains("unknown")) {
                    return true;
                }
            }
            if (model != null && (model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK"))) {
                return true;
            }
            if (manufacturer != null && manufacturer.contains("Genymotion")) {
                return true;
            }
            if (brand != null && brand.startsWith("generic")) {
                return true;
            }
            if (product != null && (product.contains("sdk") || product.contains("google_sdk") || product.contains("simulator"))) {
                return true;
            }
            if (hardware != null && (hardware.contains("goldfish") || hardware.contains("ranchu"))) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * APP版本
     */
    public static String getAppVersion() {
        try {
            // Builds the text as versionName(versionCode); a failure in either lookup gives
            // "unknown".
            return DeviceUtils.getVersionName() + "(" + DeviceUtils.getVersionCode() + ")";
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 屏幕分辨率
     */
    public static String getScreenInfo(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Produces width x height / density, for example "1080x2340/440dpi".
            return metrics.widthPixels + "x" + metrics.heightPixels + "/" + metrics.densityDpi + "dpi";
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 总内存
     */
    public static String getTotalRam(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // Integer division truncates to whole mebibytes, so 3,900,000,000 bytes gives
                // 3719MB.
                long totalMb = memoryInfo.totalMem / 1024 / 1024;
                return totalMb + "MB";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 可用存储空间
     */
    public static String getAvailableStorage() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // Measures free bytes on the data partition in gibibytes with two decimals, so
            // 5,368,709,120 bytes gives 5.00GB; the default locale decides the decimal separator.
            double availableGb = statFs.getAvailableBytes() / 1024.0 / 1024.0 / 1024.0;
            return String.format(Locale.getDefault(), "%.2fGB", availableGb);
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 电池电量
     */
    public static String getBatteryLevel(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                // Any value outside 0 to 100 falls through to "unknown".
                if (level >= 0 && level <= 100) {
                    return level + "%";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 网络类型
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null ConnectivityManager gives "unknown", no connected active network gives the
            // no-network label, and every connected type other than Wi-Fi is reported as mobile.
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return "WiFi";
                    } else {
                        return "移动网络";
                    }
                } else {
                    return "无网络";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * 获取GPS状态
     */
    public static String getGpsStatus(Context context) {
        if (context == null) {
            return "unknown";
        }
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The provider state and the fine-location permission are checked independently, so
            // the text reports both even when GPS is off.
            boolean gpsEnabled = locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasPermission = checkSelfPermission == PackageManager.PERMISSION_GRANTED;
            return "GPS" + (gpsEnabled ? "已开启" : "未开启") + "/定位权限" + (hasPermission ? "已授予" : "未授予");
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 基础设备信息（不需要Context）
     */
    public static String getBaseDeviceInfo() {
        try {
            // Builds only from values that need no Context; any failure while building yields
            // "{}".
            JSONObject obj = new JSONObject();
            obj.put("os", getOsName());
            obj.put("osVersion", getOsVersion());
            obj.put("manufacturer", getManufacturer());
            obj.put("brand", getBrand());
            obj.put("model", getModel());
            obj.put("hardware", getHardware());
            obj.put("abis", getSupportedAbis());
            obj.put("emulator", isEmulator());
            obj.put("appVersion", getAppVersion());
            // The page size comes straight from sysconf with a KB suffix appended.
            obj.put("pageSize", Os.sysconf(OsConstants._SC_PAGESIZE) + "KB");
            return obj.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return "{}";
        }
    }

    /**
     * 完整设备信息（需要Context）
     */
    public static String getFullDeviceInfo(Context context) {
        try {
            // 在基础信息上添加需要Context的信息
            JSONObject obj = new JSONObject(getBaseDeviceInfo());
            obj.put("screen", getScreenInfo(context));
            obj.put("totalRam", getTotalRam(context));
            obj.put("availableStorage", getAvailableStorage());
            obj.put("battery", getBatteryLevel(context));
            obj.put("network", getNetworkType(context));
            obj.put("gps", getGpsStatus(context));


            return obj.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return getBaseDeviceInfo();
        }
    }

    public static String getBrand() {
        try {
            return cleanValue(Build.BRAND);
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    public static String getManufacturer() {
        try {
            return cleanValue(Build.MANUFACTURER);
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    public static String getModel() {
        try {
            return cleanValue(Build.MODEL);
        } catch (Throwable e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    public static boolean isHarmonyOs() {
        // Returns false without reflection unless the brand check passes, then asks BuildEx for
        // its phone display value and treats a value starting with "System" as HarmonyOS; a
        // missing class, missing method or null result caches false.
        if (phoneDisplayCache != null) {
            return phoneDisplayCache;
        }

        if (!isHarmonyBrand()) {
            phoneDisplayCache = false;
            return false;
        }

        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Object obj = clazz.getMethod("getPhoneDisplay").invoke(null);
            if (obj != null) {
                String phoneDisplay = obj.toString();
                phoneDisplayCache = phoneDisplay.startsWith("System");
                return phoneDisplayCache;
            }
        } catch (Exception ignore) {
        }

        phoneDisplayCache = false;
        return false;
    }

    public static boolean isHarmonyBrand() {
        // Looks up getOsBrand on BuildEx by reflection and caches whether it equals "harmony"
        // ignoring case; when the class is absent the exception is swallowed and false is cached,
        // so later calls skip the reflection.
        if (harmonyOsCache != null) {
            return harmonyOsCache;
        }

        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Object obj = clazz.getMethod("getOsBrand").invoke(clazz);
            if (obj != null) {
                harmonyOsCache = "harmony".equalsIgnoreCase(obj.toString());
                return harmonyOsCache;
            }
        } catch (Exception ignore) {
        }

        harmonyOsCache = false;
        return false;
    }

    public static String cleanValue(String value) {
        // Trims surrounding whitespace and maps a blank value to "unknown"; the Build string
        // getters all funnel through here.
        return StringUtils.isBlank(value) ? "unknown" : value.trim();
    }
}
