/*
 * Presenter for login: loads an agreement by type and logs in with a phone number.
 */
package contract;

import com.beldario.app.base.IBasePresenter;

public interface LoginContract extends IBasePresenter<LoginView> {
    void loadAgreement(String type);

    void login(String phone);
}
