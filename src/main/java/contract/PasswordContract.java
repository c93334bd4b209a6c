/*
 * Presenter for passwords: login and reset both send the phone, password, push status and
 * registration id, while changePassword takes only the phone and password.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface PasswordContract extends IBasePresenter<PasswordView> {
    void loginWithPassword(String phone, String password, String pushStatus, String registrationId);

    void resetPassword(String phone, String password, String pushStatus, String registrationId);

    void changePassword(String phone, String password);
}
