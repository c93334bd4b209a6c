package com.beldario.app.bean;

/**
 * Reply to a password reset, with the account's phone.
 */
public class ForgetPasBean extends BaseDataBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
