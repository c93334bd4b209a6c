package core.common.app.util;

import app.util.AppSettings;
import app.util.MmkvStore;

/**
 * The other generation's view of the driver's session: uid, tracking and driving state are the
 * ones AppSettings keeps for the current screens; driver code and role have keys of their own.
 */
public class UserManager {

    public static final String KEY_DRIVER_CODE = "driver_code";
    public static final String KEY_ROLE = "role";

    public static String getUid() {
        return AppSettings.getUid();
    }

    public static String getDriverCode() {
        return MmkvStore.getInstance().getString(KEY_DRIVER_CODE, "");
    }

    public static int getRole() {
        return MmkvStore.getInstance().getInt(KEY_ROLE, 0);
    }

    public static boolean isTracking() {
        return AppSettings.isOpenTrackService();
    }

    public static void setTracking(boolean tracking) {
        AppSettings.setOpenTrackService(tracking);
    }

    /** The order whose track is recorded (MyTrackService reads it as the current order). */
    public static void setTrackOrderId(String orderId) {
        AppSettings.setOrderId(orderId);
    }

    /** 1 while an order is being driven, 0 otherwise. */
    public static void setDriving(boolean driving) {
        AppSettings.setDrivingState(driving ? 1 : 0);
    }

    public static void setRegisterStep(int step) {
        AppPrefs.setRegisterStep(step);
    }
}
