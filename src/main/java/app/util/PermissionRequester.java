/*
 * Runs an Android runtime-permission request and reports the outcome through callbacks. Each new
 * instance becomes the static current, and requestInternal splits its permissions into granted and
 * pending. It may ask a RationaleListener first, then shows the system dialog or reports at once.
 * The host must forward its permission result to the static handler, which works on current: it
 * re-checks every pending permission, splits out forever-denied ones, may offer the app settings
 * through AskAgainListener, then calls notifyCallbacks. Callbacks and listeners are cleared after
 * one use. When VersionUtils.isAtLeastMarshmallow() is false, everything counts as granted.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime Permission Android M before no need, 6.0 later all of this Api
 */
public class PermissionRequester {
    /**
     * Sent with the system request; a result carrying any other code is ignored and no callback
     * fires.
     */
    public int requestCode = 1024;
    public List<String> permissions;//需要申请的全部权限
    public List<String> pendingPermissions;//需要申请，但是未授权的权限
    public List<String> grantedPermissions;//已申请，且玩家已授权的权限
    /**
     * Also holds every forever-denied entry, because each permission still ungranted after the
     * dialog is added here whatever its rationale state.
     */
    public List<String> deniedPermissions;//需要申请，但是玩家未全部授权的权限
    public List<String> foreverDeniedPermissions;//永远禁止的权限
    public RationaleListener rationaleListener;
    public AskAgainListener askAgainListener;
    public SingleCallback singleCallback;
    public SimpleCallback simpleCallback;
    public FullCallback fullCallback;
    public boolean explain = false;
    public boolean askAgain = false;
    /**
     * The most recently constructed requester. The static result handler reads only this field, so
     * a requester created while a dialog is showing receives that dialog's result.
     */
    public static PermissionRequester current;

    /**
     * Returns null until a requester has been constructed.
     */
    public static PermissionRequester getInstance() {
        return current;
    }

    public static PermissionRequester create(String... permission) {
        return new PermissionRequester(permission);
    }

    /**
     * Set the request code
     */
    public PermissionRequester setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Set whether to ask again after permissions were denied
     */
    public PermissionRequester setAskAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    /**
     * Only take effect on askAgain == true
     */
    public PermissionRequester setAskAgainListener(AskAgainListener askAgainListener) {
        this.askAgainListener = askAgainListener;
        return this;
    }

    public PermissionRequester setSingleCallback(SingleCallback singleCallback) {
        this.singleCallback = singleCallback;
        return this;
    }

    /**
     * If you need explain why your app need this permission, set this true.
     * Only take effect on permission list not empty.
     */
    public PermissionRequester setExplain(boolean explain) {
        this.explain = explain;
        return this;
    }

    public PermissionRequester setRationaleListener(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
        return this;
    }

    /**
     * Instantiate the request for the permission.
     */
    public PermissionRequester(String... permission) {
        // With no names the list stays empty, and requestInternal returns without calling any
        // callback.
        permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(permission));
        current = this;
    }

    /**
     * Uses no fragment. With immediate false and no rationale step, pending permissions are
     * reported as denied without showing the dialog.
     */
    public void request(boolean immediate, final Activity activity) {
        requestInternal(immediate, activity, null);
    }

    public final void requestInternal(boolean immediate, final Activity activity, final Fragment fragment) {
        LogUtils.logErrorWithTag("PermissionUtils", "----1111request----mPermissions=" + permissions);
        if (permissions == null || permissions.size() <= 0) {
            return;
        }
        // Lists are cleared, not replaced, when the instance is requested again, so lists handed
        // to an earlier callback are emptied too.
        if (pendingPermissions == null) {
            pendingPermissions = new ArrayList<>();
        } else {
            pendingPermissions.clear();
        }

        if (grantedPermissions == null) {
            grantedPermissions = new ArrayList<>();
        } else {
            grantedPermissions.clear();
        }

        if (deniedPermissions == null) {
            deniedPermissions = new ArrayList<>();
        } else {
            deniedPermissions.clear();
        }

        if (foreverDeniedPermissions == null) {
            foreverDeniedPermissions = new ArrayList<>();
        } else {
            foreverDeniedPermissions.clear();
        }

        if (VersionUtils.isAtLeastMarshmallow()) {
            for (String permission : permissions) {
                boolean granted = false;
                // The activity wins over the fragment; with neither, granted stays false and every
                // permission becomes pending.
                if (activity != null) {
                    granted = isPermissionGranted(activity, permission);
                } else if (fragment != null) {
                    granted = isPermissionGranted(fragment.getActivity(), permission);
                }

                if (granted) {
                    grantedPermissions.add(permission);
                } else {
                    pendingPermissions.add(permission);
                }
            }
            // When everything is already granted, callbacks fire with denied empty, so
            // SimpleCallback gets onAllGranted and FullCallback gets onGranted with the full list.
            if (pendingPermissions.isEmpty()) {
                notifyCallbacks();
                return;
            }

            // The rationale path ignores immediate: a true answer shows the system dialog, and a
            // false one marks every pending permission denied and reports.
            if (explain && rationaleListener != null) {
                rationaleListener.onRationale(pendingPermissions, new RationaleListener.RationaleCallback() {
                    @Override
                    public void onResult(boolean explain1) {
                        LogUtils.logErrorWithTag("PermissionUtils", "----1111request----explain=" + explain1);
                        if (explain1) {
                            requestPermissionsOf(PermissionRequester.this, activity, fragment);
                        } else {
                            getDeniedPermissions(PermissionRequester.this).addAll(getPendingPermissions(PermissionRequester.this));
                            notifyCallbacksOf(PermissionRequester.this);
                        }
                    }
                });
                // Cleared right after the hand-off, so a later request on this instance skips the
                // rationale unless setExplain and setRationaleListener are called again.
                rationaleListener = null;
                explain = false;
            } else {
                if (immediate) {
                    launchSystemRequest(activity, fragment);
                } else {
                    deniedPermissions.addAll(pendingPermissions);
                    notifyCallbacks();
                }
            }
        } else {
            // No check is made here; every permission is reported granted.
            grantedPermissions.addAll(permissions);
            notifyCallbacks();
        }
    }

    /**
     * Compat Android M runtime permission request
     */
    public static void onRequestPermissionsResult(@NonNull Activity activity, int requestCode,
                                                  @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The host Activity calls this from its own onRequestPermissionsResult; fragments use
        // handleRequestResultFor with the fragment instead.
        handleRequestResultFor(activity, null, requestCode, permissions, grantResults);
    }

    public static void handleRequestResultFor(final Activity activity, final Fragment fragment, int requestCode,
                                              @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.logErrorWithTag("PermissionUtils", "----3333onRequestPermissionsResult----");
        if (current == null || current.pendingPermissions == null || current.pendingPermissions.isEmpty()) {
            return;
        }
        LogUtils.logErrorWithTag("PermissionUtils", "----3333onRequestPermissionsResult----requestCode=" + requestCode
                + "=mRequestCode=" + current.requestCode);
        if (requestCode == current.requestCode) {
            // The permissions and grantResults arrays are not read; status is taken again from the
            // system for each pending permission.
            current.collectPermissionStatus(activity, fragment);

            // The ask-again step runs only when askAgain is set, a listener exists and something
            // was denied; otherwise callbacks fire now.
            if (current.askAgain && current.askAgainListener != null) {
                LogUtils.logErrorWithTag("PermissionUtils", "----3333onRequestPermissionsResult----OnAskAgainListener1111=");
                if (!current.deniedPermissions.isEmpty()) {
                    LogUtils.logErrorWithTag("PermissionUtils", "----3333onRequestPermissionsResult----OnAskAgainListener2222=");
                    current.askAgainListener.requestAskAgain(current.deniedPermissions, new AskAgainListener.AskAgainCallback() {
                        @Override
                        public void onResult(boolean askAgain) {
                            LogUtils.logErrorWithTag("PermissionUtils", "----3333onRequestPermissionsResult----askAgain=" + askAgain);
                            // A true answer opens this app's settings page, but callbacks fire
                            // right away, so they report the state from before any change made
                            // there.
                            if (askAgain) {
                                if (activity != null) {
                                    DeviceUtils.openAppDetailsSettings(activity);
                                } else if (fragment != null) {
                                    DeviceUtils.openAppDetailsSettings(fragment.getContext());
                                }
                            }
                            notifyCallbacksOf(getInstance());
                        }
                    });
                } else {
                    current.notifyCallbacks();
                }
                // Cleared at once, even while the listener's answer may still be pending, so the
                // prompt is offered once per setting.
                current.askAgainListener = null;
                current.askAgain = false;
            } else {
                current.notifyCallbacks();
            }
        }
    }

    /**
     * Fires each set callback in turn (single, simple, full) and clears it, so each fires at most
     * once per setting. "All granted" means deniedPermissions is empty.
     */
    public final void notifyCallbacks() {
        LogUtils.logErrorWithTag("PermissionUtils", "----5555requestCallback----");
        if (singleCallback != null) {
            LogUtils.logErrorWithTag("PermissionUtils", "----5555requestCallback----mSingleCallback");
            singleCallback.onComplete(deniedPermissions.isEmpty(), grantedPermissions, foreverDeniedPermissions, deniedPermissions);
            singleCallback = null;
        }
        if (simpleCallback != null) {
            LogUtils.logErrorWithTag("PermissionUtils", "----5555requestCallback----mSimpleCallback");
            if (deniedPermissions.isEmpty()) {
                simpleCallback.onAllGranted();
            } else {
                simpleCallback.onDenied();
            }
            simpleCallback = null;
        }
        if (fullCallback != null) {
            LogUtils.logErrorWithTag("PermissionUtils", "----5555requestCallback----mFullCallback");
            // A partly granted request reaches both methods. With camera granted and location
            // denied, onGranted gets [camera] and onDeniedOrForever gets location in the denied
            // list, and in the forever list too when no rationale is due.
            if (pendingPermissions.size() == 0 || grantedPermissions.size() > 0) {
                fullCallback.onGranted(grantedPermissions);
            }
            if (!deniedPermissions.isEmpty()) {
                fullCallback.onDeniedOrForever(foreverDeniedPermissions, deniedPermissions);
            }
            fullCallback = null;
        }
    }

    /**
     * Launch request system permission dialog
     */
    public final void launchSystemRequest(Activity activity, Fragment fragment) {
        LogUtils.logErrorWithTag("PermissionUtils", "----2222requestPermissions----");
        // Only pending permissions go to the dialog; permissions already granted are not asked
        // again.
        String[] permissionArr = pendingPermissions.toArray(new String[pendingPermissions.size()]);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissionArr, requestCode);
        } else if (fragment != null) {
            fragment.requestPermissions(permissionArr, requestCode);
        }
    }

    /**
     * Collect the permission status for request callback
     */
    public final void collectPermissionStatus(Activity activity, Fragment fragment) {
        // Appends to the granted and denied lists. Granted already holds the permissions granted
        // before the dialog, so it ends up with both groups.
        LogUtils.logErrorWithTag("PermissionUtils", "----4444getPermissionsStatus----");
        for (String pendingPermission : pendingPermissions) {
            boolean granted = false;
            if (activity != null) {
                granted = isPermissionGranted(activity, pendingPermission);
            } else if (fragment != null) {
                granted = isPermissionGranted(fragment.getActivity(), pendingPermission);
            }

            if (granted) {
                grantedPermissions.add(pendingPermission);
            } else {
                boolean rationale = false;
                if (activity != null) {
                    rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, pendingPermission);
                } else if (fragment != null) {
                    rationale = fragment.shouldShowRequestPermissionRationale(pendingPermission);
                }

                // A denial with no rationale due goes into the forever list. With neither activity
                // nor fragment, rationale stays false, so every denial lands there.
                if (!rationale) {
                    foreverDeniedPermissions.add(pendingPermission);
                }
                deniedPermissions.add(pendingPermission);
            }
        }
    }

    /**
     * Gets onAllGranted when nothing was denied, otherwise onDenied.
     */
    public interface SimpleCallback {
        void onAllGranted();

        void onDenied();
    }

    /**
     * onGranted is skipped when no permission ended up granted; onDeniedOrForever fires only when
     * something was denied.
     */
    public interface FullCallback {
        void onGranted(@NonNull List<String> permissionsGranted);

        void onDeniedOrForever(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied);
    }

    /**
     * Receives all three lists at once; isAllGranted is true when the denied list is empty.
     */
    public interface SingleCallback {
        void onComplete(boolean isAllGranted,
                        @NonNull List<String> permissionsGranted,
                        @NonNull List<String> permissionsDeniedForever,
                        @NonNull List<String> permissionsDenied);
    }

    /**
     * The callback's answer decides whether the system dialog is shown.
     */
    public interface RationaleListener {
        void onRationale(@NonNull List<String> permissionsToExplain, @NonNull RationaleCallback callback);

        interface RationaleCallback {
            void onResult(boolean toExplain);
        }
    }

    /**
     * A true answer from the callback opens the app settings page.
     */
    public interface AskAgainListener {
        void requestAskAgain(@NonNull List<String> permissionsDenied, @NonNull AskAgainCallback callback);

        interface AskAgainCallback {
            void onResult(boolean askAgain);
        }
    }

    /**
     * Static wrappers used from the anonymous callbacks; they forward to the given instance and
     * return its lists untyped.
     */
    public static void requestPermissionsOf(PermissionRequester current, Activity activity, Fragment fragment) {
        current.launchSystemRequest(activity, fragment);
    }

    public static List getPendingPermissions(PermissionRequester current) {
        return current.pendingPermissions;
    }

    public static List getDeniedPermissions(PermissionRequester current) {
        return current.deniedPermissions;
    }

    /**
     * True only when checkSelfPermission reports PERMISSION_GRANTED for this context.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void notifyCallbacksOf(PermissionRequester current) {
        current.notifyCallbacks();
    }
}
