/*
 * Named permission arrays for each screen or action, plus getPermissionsFor, which turns a group
 * key into the array to request. registerPermissions and mainLocationPermissions hold the same two
 * location permissions as separate arrays. allPermissions bundles all eight core permissions,
 * including background location.
 */
package app.util2;

import android.Manifest;

/**
 * 权限分组
 */
public class PermissionGroups {

    // ========================================================================
    // 组合权限
    // ========================================================================

    /**
     * 注册页面定位权限
     */
    public static final String[] registerPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 主页定位权限
     */
    public static final String[] mainLocationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 主页初始权限（定位 + 存储 + 电话）
     */
    public static final String[] mainPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 拨打电话权限组
     */
    public static final String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    /**
     * 拍照权限组
     */
    public static final String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 相册权限组
     */
    public static final String[] selectImagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 录音权限组
     */
    public static final String[] audioPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 后台定位权限组
     */
    public static final String[] backgroundLocationPermissions = new String[]{
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
    };

    /**
     * 全部核心权限
     */
    public static final String[] allPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 根据权限组名获取对应的权限数组
     */
    public static String[] getPermissionsFor(String group) {
        // Each call returns the shared static array itself, not a copy, so callers should treat it
        // as read-only. A null group throws NullPointerException from the String switch.
        switch (group) {
            case "REGISTER": return registerPermissions;
            case "MAIN_LOCATION": return mainLocationPermissions;
            case "MAIN": return mainPermissions;
            case "CALL_PHONE": return phonePermissions;
            case "CAMERA": return cameraPermissions;
            case "SELECT_IMAGE": return selectImagePermissions;
            case "RECORD_AUDIO": return audioPermissions;
            case "BACKGROUND_LOCATION": return backgroundLocationPermissions;
            // LAUNCH is the only key mapped to allPermissions, the full eight-entry set.
            case "LAUNCH": return allPermissions;
            // Any other key is taken as a raw permission name: passing the string of
            // Manifest.permission.CAMERA gives a one-element array holding it. A misspelled group
            // key also ends up here unchecked, as a one-element array.
            default:
                // 如果是直接传原生权限字符串
                return new String[]{group};
        }
    }
}
