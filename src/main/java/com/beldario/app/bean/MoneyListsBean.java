/*
 * Holds one page of withdrawals as a list of amount and creation-time pairs, both kept as text.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * One page of the driver's withdrawals.
 */
public class MoneyListsBean extends BaseDataBean {
    /**
     * Stays null if the reply carries no list, so check it for null before iterating.
     */
    private List<GetWithdrawBean> get_withdraw;

    public List<GetWithdrawBean> getGet_withdraw() {
        return get_withdraw;
    }

    public static class GetWithdrawBean {
        private String amount;
        private String created_at;

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
