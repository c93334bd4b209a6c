package core.common.app.util;

import app.util.AppSettings;
import app.util.MmkvStore;

/**
 * The other generation's static view of the signed-in driver: uid and the privacy consent are the
 * ones AppSettings keeps, the rest live under their own keys in MmkvStore.
 */
public class AppPrefs {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_ORDER_CODE = "order_code";
    public static final String KEY_DRIVER_ID = "driver_id";

    public static String getToken() {
        return MmkvStore.getInstance().getString(KEY_TOKEN, "");
    }

    public static String getUid() {
        return AppSettings.getUid();
    }

    /** The order whose track is being recorded; "" when none. */
    public static String getOrderCode() {
        return MmkvStore.getInstance().getString(KEY_ORDER_CODE, "");
    }

    public static void setOrderCode(String orderCode) {
        MmkvStore.getInstance().putObject(KEY_ORDER_CODE, orderCode);
    }

    public static String getDriverId() {
        return MmkvStore.getInstance().getString(KEY_DRIVER_ID, "");
    }

    public static void setAgreementAccepted(boolean accepted) {
        AppSettings.setAgreePrivacyAgreement(accepted);
    }
}
