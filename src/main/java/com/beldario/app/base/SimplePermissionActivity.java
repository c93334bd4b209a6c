/*
 * Requests Android runtime permissions for a subclass activity and routes each result. A request
 * stores a numeric type in permissionType and asks PermissionUtils for the matching permission. A
 * grant posts message 11111 to the weakly held ActivityHandler. The handler either chains a
 * background location request (type 1 on Android 11 and later) or calls preShowPermissions, which
 * dials the stored number for type 4 and otherwise runs the overridable onPermissionsChecked hook.
 * A denial opens PermissionDialog, which re-requests, opens app settings, finishes the activity or
 * exits the process, depending on permissionType; one shared field decides every step.
 */
package com.beldario.app.base;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.beldario.app.widget.dialog.PermissionDialog;
import com.beldario.app.widget.dialog.base.BaseDialog;

import shared.lib.core.config.PermissionConstants;
import shared.lib.core.util.AppPrefs;
import shared.lib.core.util.Logger;
import shared.lib.core.util.PermissionUtils;
import shared.lib.core.util.PhoneUtils;
import app.util.StringUtils;
import shared.lib.core.util.VersionUtil;
import shared.lib.core.widget.popup.listener.OnDialogClickListener;
import shared.lib.core.widget.popup.window.WindowHelper;
import shared.lib.core.widget.popup.window.WindowInfo;
import shared.lib.core.widget.popup.window.WindowTarget;
import shared.lib.core.widget.popup.window.WindowType;

import java.lang.ref.WeakReference;

public abstract class SimplePermissionActivity extends AppCompatActivity {
    /**
     * Built lazily by requestPermissionByType and cleared in onDestroy. Every grant path checks it
     * for null, so a grant that arrives before any typed request, or after destruction, is
     * dropped.
     */
    public ActivityHandler handler;
    /**
     * Codes used here are 0 camera, 1 location, 2 storage, 3 background location, 4 call phone and
     * 5 record audio. The code picks the preference flag, the dialog outcome and the step taken
     * after a grant.
     */
    public int permissionType;
    /**
     * Saved by callPhone and dialed only once the type 4 grant reaches preShowPermissions.
     */
    public String phoneNumber;

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive. A message whose activity has been collected is ignored.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<SimplePermissionActivity> activityRef;

        public ActivityHandler(SimplePermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            SimplePermissionActivity activity = activityRef.get();
            // Only 11111, the grant signal, is acted on.
            if (activity != null && msg.what == 11111) {
                // Worked case: on Android 11 a location grant arrives with type 1, so the
                // background request runs and sets type 3. Its own grant posts 11111 again, which
                // now takes the else branch and reaches preShowPermissions.
                if (SimplePermissionActivity.getPermissionType(activity) == 1 && VersionUtil.isAndroid11()) {
                    requestBackgroundLocationFor(activity);
                } else {
                    preShowPermissionsFor(activity);
                }
            }
        }
    }


    /**
     * 拨打电话
     * @param number 目标号码
     */
    public void callPhone(String number){
        // An empty number stops here with a toast, so no prompt appears and phoneNumber keeps its
        // previous value.
        if (StringUtils.isEmpty(number)) {
            ToastUtils.show("号码为空！");
            return;
        }
        phoneNumber = number;
        requestPermissionByType(4);
    }


    // 类型 3 为后台定位，仅由 requestBackgroundLocation 设置
    public void requestPermissionByType(int type) {
        if(handler==null)handler = new ActivityHandler(this);
        // Set before the request so that the result callbacks and the dialog read the same type.
        permissionType=type;
        switch (type){
            case 1:
                // Android 10 and later request the fine location group; earlier versions request
                // the coarse group.
                PermissionUtils.requestPermissionGroup(this,VersionUtil.isAndroid10()? PermissionConstants.LOCATION_FINE:PermissionConstants.LOCATION_COARSE, new PermissionCallback());
                break;
            case 2:
                PermissionUtils.requestPermissionGroup(this,PermissionConstants.STORAGE, new PermissionCallback());
                break;
            case 4:
                PermissionUtils.requestSinglePermission(this,  "android.permission.CALL_PHONE", new PermissionCallback());
                break;
            case 5:
                PermissionUtils.requestSinglePermission(this,  "android.permission.RECORD_AUDIO", new PermissionCallback());
                break;
            case 0:
                PermissionUtils.requestPermissionGroup(this,PermissionConstants.CAMERA, new PermissionCallback());
                break;

            // Unknown codes, and 3, still overwrite permissionType but request nothing.
            default:break;
        }
    }
    public void clearWindow() {
        Logger.d(getTag(),"----clearWindow----");
        WindowHelper.getInstance().clearWindows();
    }

    public void showDialog(BaseDialog dialog) {
        // The dialog is queued as a cancelable DIALOG window under its own id, and then this
        // activity is attached to the shared WindowHelper.
        WindowHelper.getInstance().addWindow(buildWindowInfo(dialog, dialog.getWindowId(), WindowType.DIALOG));
        WindowHelper.getInstance().attachActivity(this);
    }

    /**
     * The base version returns the simple name of SimplePermissionActivity itself, not of the
     * subclass, unless a subclass overrides it.
     */
    public String getTag() {
        return SimplePermissionActivity.class.getSimpleName();
    }

    public final WindowInfo buildWindowInfo(WindowTarget target, int id, WindowType windowType) {
        return new WindowInfo.Builder()
                .id(id)
                .type(windowType)
                .target(target)
                .cancelable(true)
                .tag(target.getTagName())
                .build();
    }

    public boolean hasWindow(String tag) {
        return WindowHelper.getInstance().hasWindow(tag);
    }

    public static boolean checkPermissions(SimplePermissionActivity activity) {
        return activity.hasPermissions();
    }

    /**
     * Reads the stored "already requested" preference for the current type instead of asking the
     * system. Type 3 and unknown types give false. PermissionCallback uses the result to decide
     * whether a never-ask-again denial may still be retried.
     */
    public final boolean hasPermissions() {
        boolean result = false;
        switch (permissionType) {
            case 1:
                result = AppPrefs.isLocationPermissionRequested();
                break;
            case 2:
                result = AppPrefs.isStoragePermissionRequested();
                break;
            case 4:
                result = AppPrefs.isCallPermissionRequested();
                break;
            case 0:
                result = AppPrefs.isCameraPermissionRequested();
                break;
            case 5:
                result = AppPrefs.isAudioPermissionRequested();
                break;
            default:break;
        }
        return result;
    }

    public static void preShowPermissionsFor(SimplePermissionActivity activity) {
        activity.preShowPermissions();
    }
    /**
     * Type 4 ends by dialing phoneNumber. Every other type, including 3, goes to
     * onPermissionsChecked.
     */
    public final void preShowPermissions() {
        Logger.d(getTag(),"----preShowHasPermissions----");
        if (permissionType == 4) {//拨打电话必须先申请权限，在设置拨打电话
            PhoneUtils.callPhone(this, phoneNumber);
        } else {
            onPermissionsChecked();
        }
    }

    /**
     * 权限自检通过并且权限已经成功获取
     */
    public void onPermissionsChecked() {
    }

    public static void clearPermissionFlagFor(SimplePermissionActivity activity) {
        activity.clearPermissionFlag();
    }

    /**
     * Resets the "requested" preference for the current type, so hasPermissions reports false
     * afterwards. Type 3 has no flag and is left untouched.
     */
    public final void clearPermissionFlag() {
        switch (permissionType) {
            case 1:
                AppPrefs.setLocationPermissionRequested(false);
                break;
            case 2:
                AppPrefs.setStoragePermissionRequested(false);
                break;
            case 4:
                AppPrefs.setCallPermissionRequested(false);
                break;
            case 5:
                AppPrefs.setAudioPermissionRequested(false);
                break;
            case 0:
                AppPrefs.setCameraPermissionRequested(false);
                break;
            default:break;
        }
    }

    public static int getPermissionType(SimplePermissionActivity activity) {
        return activity.permissionType;
    }

    public static ActivityHandler getHandler(SimplePermissionActivity activity) {
        return activity.handler;
    }

    /**
     *  申请后台定位权限
     */
    public static void requestBackgroundLocationFor(SimplePermissionActivity activity) {
        activity.requestBackgroundLocation();
    }
    public final void requestBackgroundLocation() {
        // Switching to type 3 before the request makes the grant posted back take the
        // preShowPermissions branch instead of looping into another background request. The answer
        // comes back under code 12345.
        permissionType = 3;
        PermissionUtils.requestSinglePermissionWithCode(this,"android.permission.ACCESS_BACKGROUND_LOCATION",12345, new PermissionUtils.GrantCallback() {
            @Override
            public void onGranted() {
                Logger.d(getTag(),"----requsetBackgroundLocPermission----onHasPermission----");
                // Skipped once onDestroy has cleared the handler.
                if(getHandler(SimplePermissionActivity.this) !=null) getHandler(SimplePermissionActivity.this).sendEmptyMessage(11111);
            }
        });

    }

    /**
     * 申请权限
     */
    public final void requestRuntimePermissions(String... permissions) {
        // Code 1234 is routed by onRequestPermissionsResult to PermissionUtils.onResult.
        // permissionType is left as it was, so the retry is judged by the type of the request that
        // was denied.
        PermissionUtils.requestPermissions(this, permissions, 1234, new PermissionUtils.GrantCallback() {
            @Override
            public void onGranted() {
                Logger.d(getTag(),"----requsetPermissions----onHasPermission----");
                // 如果全部获取了权限
                if(getHandler(SimplePermissionActivity.this) !=null)getHandler(SimplePermissionActivity.this).sendEmptyMessage(11111);
            }
        });
    }
    public static void requestRuntimePermissionsFor(SimplePermissionActivity activity,String[] permissions) {
        activity.requestRuntimePermissions(permissions);
    }
    /**
     * 显示权限说明
     */
    public final void showPermissionDialog(final String[] permissions, final boolean canRequest) {
        // canRequest true makes confirm re-request the same permissions; false makes confirm open
        // the app settings.
        PermissionDialog dialog = new PermissionDialog(this,permissions,canRequest);
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                if (canRequest) {
                    requestRuntimePermissionsFor(SimplePermissionActivity.this, permissions);
                } else {
                    // 显示系统设置页面
                    PhoneUtils.openAppSettings(SimplePermissionActivity.this);
                    // After settings are opened, location types 1 and 3 end the whole process,
                    // storage and audio finish this activity, and camera and call leave the
                    // activity open.
                    switch (getPermissionType(SimplePermissionActivity.this)){
                        //定位权限被拒绝需要强行关闭APP
                        case 1:
                        case 3:
                            System.exit(0);
                            break;
                        case 2:
                            finish();
                            break;
                        case 5:
                            //语音权限被拒绝，则关闭
                            finish();
                            break;
                        default:break;
                    }
                }
            }
            @Override
            public void onCancel() {
                // Cancel applies the same per-type outcome as the settings branch, but without
                // opening settings.
                switch (getPermissionType(SimplePermissionActivity.this)){
                    //定位权限被拒绝需要强行关闭APP
                    case 1:
                    case 3:
                        System.exit(0);
                        break;
                    case 2:
                        finish();
                        break;
                    case 5:
                        //语音权限被拒绝，则关闭
                        finish();
                        break;
                    default:break;
                }
            }
        });
        showDialog(dialog);
    }
    public static void showPermissionDialogFor(SimplePermissionActivity activity,String[] permissions, final boolean canRequest) {
        activity.showPermissionDialog(permissions,canRequest);
    }


    @Override
    public void onDestroy() {
        // Pending 11111 messages are removed and the field is nulled, so grants that arrive after
        // destruction find no handler and do nothing.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        super.onDestroy();
    }

@Override
public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    Logger.d(getTag(),"----onRequestPermissionsResult----requestCode="+requestCode);
    // Only the two request codes used in this class are handled; any other code is ignored.
    switch (requestCode){
        case 1234:
            PermissionUtils.onResult(this, permissions, new PermissionCallback());
            break;
        case 12345:
            // An interrupted request can deliver empty arrays. Those are skipped, so neither
            // callback runs. Only the first permission is passed on, which matches the single
            // background permission requested under 12345.
            if (permissions.length > 0 && grantResults.length > 0) {
                PermissionUtils.onSingleResult(this, permissions[0],grantResults, new PermissionCallback());
            }
            break;
        default: break;
    }
}
    /**
     * A non-static inner class, so it can reach this activity's handler and type; a fresh instance
     * is created for each request.
     */
    public class PermissionCallback implements PermissionUtils.Listener {
        @Override
        public void onGranted() {
            Logger.d(getTag(),"----MyPermissionCheckCallBack----onHasPermission----");
            // 如果全部获取了权限
            if (handler!=null)handler.sendEmptyMessage(11111);

        }

        @Override
        public void onTurnedDown(String... permissions) {
            Logger.d(getTag(),"----MyPermissionCheckCallBack----onUserHasAlreadyTurnedDown----");
            // 允许再次获取
            showPermissionDialogFor(SimplePermissionActivity.this,permissions, true);
        }

        @Override
        public void onTurnedDownAndDontAsk(String... permissions) {
            Logger.d(getTag(),"----MyPermissionCheckCallBack----onUserHasAlreadyTurnedDownAndDontAsk----");
            // Worked case: camera is denied with never-ask-again while its stored flag is true, so
            // the flag is cleared and a retry dialog is shown. A second such denial finds false
            // and shows the settings dialog.
            if (SimplePermissionActivity.checkPermissions(SimplePermissionActivity.this)) {
                // 清除已申请标记，允许再次获取
                clearPermissionFlagFor(SimplePermissionActivity.this);
                showPermissionDialogFor(SimplePermissionActivity.this,permissions, true);
            } else {
                // 不允许再次获取
                showPermissionDialogFor(SimplePermissionActivity.this,permissions, false);
            }
        }
    }


}
