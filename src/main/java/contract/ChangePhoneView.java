/*
 * Receives a sent code, countdown ticks, the phone change and update outcomes, and password check
 * results.
 */
package contract;

import app.mvp.BaseView;

public interface ChangePhoneView extends BaseView {
    void onCodeSent(String code);

    void onCountdownTick(long aLong);

    void onPhoneChanged(boolean isSuccess, String phone);

    void onPhoneUpdated(boolean isSuccess, String phone);

    void onPasswordVerified(boolean isSuccess);
}
