/*
 * Receives an agreement to open, and the LoginBean after a successful login.
 */
package contract;

import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.LoginBean;

import app.mvp.BaseView;

public interface LoginView extends BaseView {
    void openAgreement(AgreementBean agreement);

    void onLoginSuccess(LoginBean loginBean);
}
