/*
 * Receives the login result bean, or a restart-login call that carries a logout flag.
 */
package contract;

import com.beldario.app.bean.PasswordBean;

import app.mvp.BaseView;

public interface PasswordView extends BaseView {
    void restartLogin(boolean logout);

    void onLoginResult(PasswordBean data);
}
