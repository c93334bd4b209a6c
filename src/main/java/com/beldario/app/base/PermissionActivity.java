/*
 * Base activity that runs runtime permission requests through PermissionRequester and shows its
 * dialogs through the shared WindowManager2 queue. The phone-call path turns a number or a list
 * into a non-empty list and requests the CALL_PHONE group. Once that is granted it shows a chooser
 * dialog, dials the chosen number and can start PhoneStateService. requestPermissions wires up
 * explain and ask-again dialogs whose buttons answer the requester's callbacks, and it reads and
 * writes static flags on MainActivity. onRequestPermissionsResult must forward system results to
 * PermissionRequester, or no callback of a pending request fires.
 */
package com.beldario.app.base;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.toast.ToastUtils;
import com.beldario.app.service.PhoneStateService;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.widget.dialog.CallPhoneDialog;
import com.beldario.app.widget.dialog.PermissionDialog;
import com.beldario.app.widget.dialog.base.BaseDialog;

import callback.ChooseCallback;
import callback.DialogCallback;
import app.util.AppSettings;
import app.util.DeviceUtils;
import app.util.LogUtils;
import app.util.PermissionRequester;
import app.util.StringUtils;
import app.util.VersionUtils;
import app.util2.PermissionGroups;

import window.DialogWindow;
import window.WindowManager2;
import window.WindowType;
import window.WindowWrapper;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Every requestCallPhone variant ends here. A null or empty list stops with a toast, so no
     * permission request is made. Only onAllGranted goes on, to the chooser dialog; a denial is
     * just logged.
     */
    public final void requestPermissionCallPhone(boolean isStart, String businessNo, List<String> phoneList) {
        if (phoneList == null || phoneList.size() == 0) {
            ToastUtils.show("号码为空！");
            return;
        }
        requestPermission(new PermissionRequester.SimpleCallback() {

            @Override
            public void onAllGranted() {
                LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissionCallPhone----onGranted");
                showCallPhoneDialog(isStart, businessNo, phoneList);
            }

            @Override
            public void onDenied() {
                LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissionCallPhone----onDenied");

            }

        }, "CALL_PHONE");
    }

    /**
     * 申请权限的方法
     */
    public void requestPermissions(PermissionRequester.SimpleCallback simpleCallback, PermissionRequester.FullCallback fullCallback, String permissionGroup, boolean isExplain, boolean isAskAgain, boolean isFinish) {
        // Builds one request for the permissions PermissionGroups maps the group name to.
        // isExplain and isAskAgain turn the rationale and ask-again dialogs on, and isFinish is
        // passed to request() along with this activity. Results come back through
        // onRequestPermissionsResult under request code 2048.
        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissions----permissionGroup=" + permissionGroup + "=explain=" + isExplain + "=askAgain=" + isAskAgain + "=request=" + isFinish);
        PermissionRequester.create(PermissionGroups.getPermissionsFor(permissionGroup))
                .setExplain(isExplain)  //是否开启需要解释权限
                //权限需要解释回调
                .setRationaleListener(new PermissionRequester.RationaleListener() {

                    @Override
                    public void onRationale(@NonNull List<String> permissions, @NonNull PermissionRequester.RationaleListener.RationaleCallback callback) {
                        //解释原因，说明申请该权限的作用
                        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissions----explain");
                        // The requester waits until the user presses a button in the explain
                        // dialog, because only the dialog's buttons answer this callback.
                        showExplainDialog(permissions, callback);
                    }
                })
                //是否开启权限申请遭拒后再次申请
                .setAskAgain(isAskAgain)
                //权限遭拒之后需要再次申请回调
                .setAskAgainListener(new PermissionRequester.AskAgainListener() {

                    @Override
                    public void requestAskAgain(@NonNull List<String> permissions, @NonNull PermissionRequester.AskAgainListener.AskAgainCallback callback) {
                        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissions----askAgain");
                        //再次申请权限或者进入设置界面
                        showAskAgainDialog(permissions, callback);
                    }
                })
                //注册动态权限申请回调
                .setSingleCallback(new PermissionRequester.SingleCallback() {

                    @Override
                    public void onComplete(boolean isAllGranted, @NonNull List<String> granted, @NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----requestPermissions----callback=isAllGranted=" + isAllGranted + "=granted=" + granted + "=deniedForever=" + deniedForever + "=denied=" + denied);
                        // Trace for group MAIN on Android 10 or later with everything granted: the
                        // flag is set and a second request for BACKGROUND_LOCATION starts with the
                        // same callbacks. Neither callback hears about MAIN itself. They fire only
                        // when that second request completes, through the else branch, since its
                        // group is not MAIN. Below Android 10, a MAIN grant reports straight away.
                        if (isAllGranted) {
                            if (permissionGroup.equals("MAIN") && VersionUtils.isQOrLater()) {
                                setMainBackgroundFlag(true);
                                // Explain is turned off for this follow-up when isMainFlag() is
                                // true, which confirming the explain dialog sets on MainActivity.
                                requestPermissions(simpleCallback, fullCallback, "BACKGROUND_LOCATION", !isMainFlag(), isAskAgain, isFinish);
                            } else {
                                if (simpleCallback != null) {
                                    simpleCallback.onAllGranted();
                                }
                                if (fullCallback != null) {
                                    fullCallback.onGranted(granted);
                                }
                            }
                        } else {
                            // On partial denial the full callback first receives whatever was
                            // granted, skipped when that list is empty, and then both denied
                            // lists; the simple callback only hears onDenied.
                            if (simpleCallback != null) {
                                simpleCallback.onDenied();
                            }
                            if (fullCallback != null) {
                                if (!granted.isEmpty()) {
                                    fullCallback.onGranted(granted);
                                }
                                fullCallback.onDeniedOrForever(deniedForever, denied);
                            }
                        }
                    }
                })
                .setRequestCode(2048)  //设置请求码
                .request(isFinish, this);
    }

    /**
     * Shorthand with explain and ask-again both enabled, isFinish true and no full callback.
     */
    public void requestPermission(PermissionRequester.SimpleCallback callback, String permissionGroup) {
        requestPermissions(callback, null, permissionGroup, true, true, true);
    }

    /**
     * Reads the static MainActivity field from any activity. The setters below write it only when
     * this activity is a MainActivity, so on other screens they do nothing.
     */
    public boolean isMainFlag() {
        return MainActivity.isStudyShown;
    }

    public void setMainBackgroundFlag(boolean b) {
        if (this instanceof MainActivity) {
            MainActivity.isFaceVerifyPending = b;
        }
    }

    public void setMainFlag(boolean b) {
        if (this instanceof MainActivity) {
            MainActivity.isStudyShown = b;
        }
    }

    public final void showCallPhoneDialog(boolean isStart, String businessNo, List<String> phoneList) {
        // The dialog gets the same list, so the position passed to onChoose indexes straight into
        // phoneList.
        CallPhoneDialog dialog = new CallPhoneDialog(this, phoneList);
        dialog.setCallback(new ChooseCallback() {

            @Override
            public void onChoose(int pos) {
                String callPhone = phoneList.get(pos);
                // A blank entry inside a multi-number list is caught here, since only the
                // single-number path checks for blanks before the request.
                if (StringUtils.isBlank(callPhone)) {
                    ToastUtils.show("号码为空！");
                    return;
                }
                DeviceUtils.callPhone(PermissionActivity.this, callPhone);
                // Dialing always happens. The state service starts only when isStart is set, and
                // businessNo is null when the call came from the variants without an order.
                if (isStart) {
                    startPhoneStateService(businessNo, callPhone);
                }
            }
        });
        showDialog(dialog);
    }

    public final void showPermissionDialog(List<String> permissions, boolean isForever, DialogCallback callback) {
        // With no permissions nothing is shown and the callback never runs, so a waiting rationale
        // or ask-again request gets no answer.
        if (permissions == null || permissions.size() == 0) {
            return;
        }
        BaseDialog dialog = new PermissionDialog(this, permissions, isForever);
        dialog.setCallback(callback);
        showDialog(dialog);
    }

    public final void showAskAgainDialog(List<String> permissions, PermissionRequester.AskAgainListener.AskAgainCallback callback) {
        // Passes isForever true, unlike the explain dialog, which passes false.
        showPermissionDialog(permissions, true, new DialogCallback() {

            @Override
            public void onConfirm() {
                callback.onResult(true);
            }

            @Override
            public void onCancel() {
                // Cancelling clears both MainActivity flags before telling the requester no. The
                // next MAIN request therefore starts with isMainFlag() false again, and its
                // background-location follow-up gets an explain step.
                setMainBackgroundFlag(false);
                setMainFlag(false);
                callback.onResult(false);
            }
        });
    }

    public final void showExplainDialog(List<String> permissions, PermissionRequester.RationaleListener.RationaleCallback callback) {
        showPermissionDialog(permissions, false, new DialogCallback() {

            @Override
            public void onConfirm() {
                // The flag is set before answering because the MAIN request's completion reads it
                // to turn off explain for the chained BACKGROUND_LOCATION request.
                setMainFlag(true);
                callback.onResult(true);
            }

            @Override
            public void onCancel() {
                setMainBackgroundFlag(false);
                setMainFlag(false);
                callback.onResult(false);
            }
        });
    }

    public final void startPhoneStateService(String businessNo, String callPhone) {
        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----startPhoneStateService=" + AppSettings.isStartPhoneState());
        // Once AppSettings records a start, later calls return here, so the service is started at
        // most once while that flag stays set.
        if (AppSettings.isStartPhoneState()) {
            return;
        }
        AppSettings.setStartPhoneState(true);
        Intent intent = new Intent(this, PhoneStateService.class);
        intent.putExtra("order_id", businessNo);
        intent.putExtra("callPhone", callPhone);
        // From Android 8 on, startForegroundService is required, and the started service must then
        // call startForeground within the platform's time limit.
        if (VersionUtils.isOreoOrLater()) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    public void clearWindow() {
        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----clearWindow----");
        // Failures from the window manager are printed and swallowed, so callers such as onPause
        // keep running.
        try {
            WindowManager2.getInstance().clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----onRequestPermissionsResult----1111requestCode=" + requestCode);
        // Results are forwarded after super so PermissionRequester can match code 2048 and run the
        // callbacks set in requestPermissions; without this step, pending requests never complete.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logErrorWithTag(getLogTag(), "PermissionActivity----onRequestPermissionsResult----2222requestCode=" + requestCode);
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void showDialog(BaseDialog window) {
        // Nothing is queued once the activity is finishing or destroyed. After adding, the manager
        // is handed this activity through onActivityResume straight away instead of waiting for a
        // lifecycle resume.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        WindowManager2.getInstance().addWindow(createWindowConfig(window, window.getWindowMode(), WindowType.DIALOG));
        WindowManager2.getInstance().onActivityResume(this);
    }

    public String getLogTag() {
        return PermissionActivity.class.getSimpleName();
    }

    /**
     * windowMode becomes the wrapper's priority. The name from window.getName() is the key that
     * isWindowShowing and dismissWindow use to find the window.
     */
    public final WindowWrapper createWindowConfig(DialogWindow window, int windowMode, WindowType windowType) {
        return new WindowWrapper.Builder()
                .setPriority(windowMode)
                .setType(windowType)
                .setWindow(window)
                .setReady(true)
                .setName(window.getName())
                .build();
    }

    public boolean isWindowShowing(String windowName) {
        return WindowManager2.getInstance().isWindowShowing(windowName);
    }

    public void requestCallPhone(String phone) {
        requestCallPhoneCommon(true, null, phone);
    }

    public void requestCallPhoneWithOrder(String businessNo, String phone) {
        requestCallPhoneCommon(true, businessNo, phone);
    }

    public void requestPermissionGroup(String businessNo, List<String> phoneList) {
        requestPermissionCallPhone(true, businessNo, phoneList);
    }

    public void requestCallPhones(List<String> phoneList) {
        requestPermissionGroup(null, phoneList);
    }

    public void requestCallPhoneWithFlag(boolean isStart, String phone) {
        requestCallPhoneCommon(isStart, null, phone);
    }

    public final void requestCallPhoneCommon(boolean isStart, String businessNo, String phone) {
        // A blank number is rejected here with the same toast; otherwise it is wrapped in a
        // one-element list for the shared list path. For example, requestCallPhone("123") arrives
        // with isStart true, businessNo null and the list ["123"].
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show("号码为空！");
            return;
        }
        List<String> phoneList = new ArrayList<>();
        phoneList.add(phone);
        requestPermissionCallPhone(isStart, businessNo, phoneList);
    }
}
