/*
 * View that is told of a sent code, each countdown tick, navigation to the password step and login
 * success.
 */
package login;

import app.mvp.BaseView;

public interface CodeView extends BaseView {
    void onCodeSent(String code);

    void onCountdownTick(long count);

    void navigateToPassword(boolean isExist);

    void onLoginSuccess(boolean needRegister);
}
