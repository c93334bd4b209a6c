/*
 * Callback for a permission request: granted, granted or denied lists, or a dialog failure code.
 */
package com.beldario.app.utils;

import java.util.List;

/**
 * @desc：自定义权限监听器
 */
public interface PermissionListener {
    void onGranted();

    void onGranted(List<String> grantedPermission);

    void onDenied(List<String> deniedPermission);

    void onDialogOnFail(int reqeustCode);
}
