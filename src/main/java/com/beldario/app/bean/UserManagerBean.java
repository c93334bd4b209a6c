/*
 * Holds the account page reply. get_info carries three read-only strings: the account, a car
 * summary and an image url.
 */
package com.beldario.app.bean;

/**
 * The account page: avatar, account and car summary.
 */
public class UserManagerBean extends BaseDataBean {
    /**
     * Null when absent, so check it before calling its getters.
     */
    private GetInfoBean get_info;

    public GetInfoBean getGet_info() {
        return get_info;
    }

    public static class GetInfoBean {
        private String account;
        private String car_str;
        private String img_url;

        public String getAccount() {
            return account;
        }

        public String getCar_str() {
            return car_str;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
