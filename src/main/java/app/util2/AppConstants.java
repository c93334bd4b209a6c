/*
 * Static lookups for server addresses, the environment flag, theme colors, and mappings from
 * message, push, color and server-type codes to labels or drawable ids. Both address getters ask
 * getServer first, so a set system property overrides the debug or release choice made through
 * AppSettings. The sign secret depends on the current date, and the data-store name and encryption
 * key both depend on App.isEncryLocale. No member holds mutable state.
 */
package app.util2;

import android.graphics.Color;

import com.beldario.app.R;
import com.beldario.app.app.App;

import app.util.AppSettings;
import app.util.DateUtils;

/**
 * App常量配置
 */
public class AppConstants {

    // ========================================================================
    // 服务器地址配置
    // ========================================================================

    /**
     * One setting moves the app to another server: the Java system property "app.server", the
     * server's root such as "http://127.0.0.1:8080" (tests and the desktop launcher set it with
     * -Dapp.server=... or System.setProperty before the app starts). The REST base URL is then
     * root + "/driveApp/2.0/" and the WebSocket URL is the root with http(s) turned into ws(s) +
     * "/drive". Unset (as on a phone), the addresses below apply.
     */
    public static final String SERVER_PROPERTY = "app.server";

    /**
     * Returns null when the property is unset or only whitespace; otherwise it returns the trimmed
     * value with one trailing slash removed, so "root/" yields "root" and appending
     * "/driveApp/2.0/" never produces a double slash.
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    /**
     * A set server always wins; only when none is set does the debug flag choose between the two
     * fixed hosts.
     */
    public static String getBaseUrl() {
        if (getServer() != null) {
            return getServer() + "/driveApp/2.0/";
        }
        if (AppSettings.isDebugUrl()) {
            return "https://app.ridehail-one.example/driveApp/2.0/";
        }
        return "https://app.ridehail-two.example/driveApp/2.0/";
    }

    public static String getWebSocketUrl() {
        if (getServer() != null) {
            // Only a leading "http" is replaced, so "https" becomes "wss" and "http" becomes "ws";
            // a root with any other scheme is kept unchanged before "/drive" is appended.
            return getServer().replaceFirst("^http", "ws") + "/drive";
        }
        if (AppSettings.isDebugUrl()) {
            return "wss://workerman.ridehail-one.example/drive";
        }
        return "wss://workerman.ridehail-two.example/drive";
    }

    // ========================================================================
    // 环境标识
    // ========================================================================

    public static int getEnvFlag() {
        // 1 marks production and 0 everything else, following isProductionEnv.
        return isProductionEnv() ? 1 : 0;
    }

    public static boolean isProductionEnv() {
        // Production means a driving state of exactly 0; every other value counts as
        // non-production.
        return AppSettings.getDrivingState() == 0;
    }

    // ========================================================================
    // 颜色配置
    // ========================================================================

    public static final int colorPrimary = Color.argb(255, 3, 145, 255);
    /**
     * Same blue as colorPrimary, but at alpha 40 of 255, about 16% opacity.
     */
    public static final int colorPrimaryTranslucent = Color.argb(40, 3, 145, 255);

    // ========================================================================
    // 消息类型 -> 图标映射
    // ========================================================================

    public static int getMessageIconRes(int msgType) {
        switch (msgType) {
            case 1:
                return R.mipmap.mipmap_app_constants_00b7;
            case 2:
                return R.mipmap.mipmap_app_constants_00b6;
            case 4:
                return R.mipmap.mipmap_app_constants_00b8;
            case 3:
            // Type 3 and every unknown type share one icon.
            default:
                return R.mipmap.mipmap_app_constants_00ba;
        }
    }

    public static String getMessageTypeName(int msgType) {
        switch (msgType) {
            case 1: return "订单消息";
            case 2: return "审核消息";
            case 3: return "系统消息";
            case 4: return "订单支付";
            default: return "消息";
        }
    }

    // ========================================================================
    // 推送类型名称
    // ========================================================================

    public static String getPushTypeName(int pushType) {
        // Unknown push types give an empty string rather than a fallback label; 11 and 22 give the
        // message labels that pair with the notification labels of 1 and 2.
        switch (pushType) {
            case 0: return "WebSocket";
            case 1: return "友盟通知";
            case 2: return "极光通知";
            case 11: return "友盟消息";
            case 22: return "极光消息";
            default: return "";
        }
    }

    // ========================================================================
    // 颜色名称映射
    // ========================================================================

    public static int getColorResId(String colorName) {
        // Switching on a String needs a non-null name, or it throws NullPointerException;
        // unmatched names fall back to the same icon as 黑色.
        switch (colorName) {
            case "黑色": return R.mipmap.mipmap_app_constants_0034;
            case "白色": return R.mipmap.mipmap_app_constants_003f;
            case "灰色": return R.mipmap.mipmap_app_constants_0038;
            case "金色": return R.mipmap.mipmap_app_constants_0037;
            case "银色": return R.mipmap.mipmap_app_constants_003e;
            case "蓝色": return R.mipmap.mipmap_app_constants_0035;
            case "红色": return R.mipmap.mipmap_app_constants_003d;
            case "粉色": return R.mipmap.mipmap_app_constants_003b;
            case "紫色": return R.mipmap.mipmap_app_constants_003c;
            case "橙色": return R.mipmap.mipmap_app_constants_003a;
            case "黄色": return R.mipmap.mipmap_app_constants_0040;
            case "绿色": return R.mipmap.mipmap_app_constants_0039;
            case "棕色": return R.mipmap.mipmap_app_constants_0036;
            default: return R.mipmap.mipmap_app_constants_0034;
        }
    }

    // ========================================================================
    // 签名密钥（固定前缀 + 当天日期）
    // ========================================================================

    public static String getSignSecret() {
        // The suffix is the current day as eight digits, so values computed on different days
        // differ.
        return "SIGN_SECRET_PLACEHOLDER" + DateUtils.formatNow("yyyyMMdd");
    }

    // ========================================================================
    // 数据存储名称
    // ========================================================================

    public static String getDataStoreName() {
        // Both this method and getEncryptKey follow App.isEncryLocale, so the store name and the
        // key switch together.
        return App.isEncryLocale ? "securityoycardata" : "oycardata";
    }

    // ========================================================================
    // 加密密钥
    // ========================================================================

    public static String getEncryptKey() {
        // Without the encrypted-locale flag there is no key and null is returned, so callers must
        // accept null.
        return App.isEncryLocale ? "ENCRYPT_KEY_PLACEHOLDER" : null;
    }

    // ========================================================================
    // 服务器类型图标资源
    // ========================================================================

    public static int getServerTypeIconRes(String serverType) {
        // A null name throws. "网络" is tested first, so a name containing both words gets the
        // network icon; names with neither word get the third icon.
        if (serverType.contains("网络")) {
            return R.mipmap.mipmap_app_constants_0152;
        } else if (serverType.contains("服务器")) {
            return R.mipmap.mipmap_app_constants_0153;
        }
        return R.mipmap.mipmap_app_constants_0151;
    }
}
