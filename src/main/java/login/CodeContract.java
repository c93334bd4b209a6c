/*
 * Presenter bound to a CodeView: it runs a countdown, sends a code by type and phone, verifies the
 * code and binds a device.
 */
package login;

import com.beldario.app.base.IBasePresenter;

public interface CodeContract extends IBasePresenter<CodeView> {
    void startCountdown(int seconds);

    void sendCode(int type, String phone);

    void verifyCode(String phone, String code);

    void bindDevice(String uid, String phone, String code, boolean isDefault);
}
