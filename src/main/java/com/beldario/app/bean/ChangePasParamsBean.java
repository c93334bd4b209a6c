/*
 * Password change request with uid, old password, new password and its confirmation as separate
 * strings. The class never compares password with password_confirmation.
 */
package com.beldario.app.bean;

/**
 * A password change.
 */
public class ChangePasParamsBean {
    private String uid;
    private String old_password;
    private String password;
    private String password_confirmation;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }
}
