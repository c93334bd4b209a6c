package core.common.app.util;

import app.util.AppSettings;
import app.util.MmkvStore;

/**
 * The other generation's static view of the signed-in driver and its flags; uid and register
 * status are the ones AppSettings keeps, the rest live under their own keys in MmkvStore.
 */
public class AppPrefs {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_ORDER_CODE = "order_code";
    public static final String KEY_DRIVER_ID = "driver_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_CUSTOM_ID = "custom_id";
    public static final String KEY_LOGIN_ROLE = "login_role";
    public static final String KEY_REGISTER_STEP = "register_step";

    public static String getToken() {
        return MmkvStore.getInstance().getString(KEY_TOKEN, "");
    }

    public static String getUid() {
        return AppSettings.getUid();
    }

    public static String getOrderCode() {
        return MmkvStore.getInstance().getString(KEY_ORDER_CODE, "");
    }

    public static void setOrderCode(String orderCode) {
        MmkvStore.getInstance().putObject(KEY_ORDER_CODE, orderCode);
    }

    public static String getDriverId() {
        return MmkvStore.getInstance().getString(KEY_DRIVER_ID, "");
    }

    public static String getUserId() {
        return MmkvStore.getInstance().getString(KEY_USER_ID, "");
    }

    public static int getUserType() {
        return MmkvStore.getInstance().getInt(KEY_USER_TYPE, 0);
    }

    public static String getCustomId() {
        return MmkvStore.getInstance().getString(KEY_CUSTOM_ID, "");
    }

    public static int getLoginRole() {
        return MmkvStore.getInstance().getInt(KEY_LOGIN_ROLE, 0);
    }

    public static int getRegisterStatus() {
        return AppSettings.getRegisterStatus();
    }

    public static void setRegisterStep(int step) {
        MmkvStore.getInstance().putObject(KEY_REGISTER_STEP, step);
    }

    public static void setAgreementAccepted(boolean accepted) {
        AppSettings.setAgreePrivacyAgreement(accepted);
    }
}
