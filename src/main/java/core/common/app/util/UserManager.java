package core.common.app.util;

import app.util.AppSettings;
import app.util.MmkvStore;

/**
 * The other generation's view of the driver's session: the uid is the one AppSettings keeps, the
 * driver code has a key of its own.
 */
public class UserManager {

    public static final String KEY_DRIVER_CODE = "driver_code";

    public static String getUid() {
        return AppSettings.getUid();
    }

    public static String getDriverCode() {
        return MmkvStore.getInstance().getString(KEY_DRIVER_CODE, "");
    }
}
