/*
 * Reply with the inherited result and the get_banks list, which stays null when the reply has
 * none. ischeck is the only field with a setter, so the screen sets it on its copy of each card to
 * track the pick.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * The driver's bank cards; ischeck marks the one picked on screen.
 */
public class BankListsBean extends BaseDataBean {
    private List<GetBanksBean> get_banks;

    public List<GetBanksBean> getGet_banks() {
        return get_banks;
    }

    public static class GetBanksBean {
        private int id;
        private String bank_id;
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        public boolean isIscheck() {
            return ischeck;
        }
    }
}
