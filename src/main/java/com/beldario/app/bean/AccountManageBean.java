/*
 * Holds withdrawal settings and payout targets: fee limits and rate as text, withdrawable money, a
 * status int, and optional nested bank and Alipay records. All three classes implement
 * Serializable, so the whole tree goes through Java serialization together. The nested classes are
 * non-static and carry their outer instance with them.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountManageBean implements Serializable {

    /**
     * The fee bounds and percent are Strings. Any fee calculation must parse them, and a
     * non-numeric value fails only at that point, not when it is assigned.
     */
    private String withdraw_fee_min;
    private String withdraw_fee_max;
    private String withdraw_fee_percent;
    /**
     * Each nested record stays null until it is set or present in the input. Check for null before
     * reading bank_id or alipay_account.
     */
    private BankBean bank;
    private AlipayBean alipay;
    private String withdrawable_money;
    /**
     * Int with no default other than 0, so a missing value cannot be told apart from a real 0.
     */
    private int withdrawal_status;
    private String deposit;
    /**
     * Stored as plain text; nothing here checks that it is a well-formed URL.
     */
    private String tip_url;

    public AlipayBean getAlipay() {
        return alipay;
    }

    public BankBean getBank() {
        return bank;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getTip_url() {
        return tip_url;
    }

    public String getWithdraw_fee_max() {
        return withdraw_fee_max;
    }

    public String getWithdraw_fee_min() {
        return withdraw_fee_min;
    }

    public String getWithdraw_fee_percent() {
        return withdraw_fee_percent;
    }

    public String getWithdrawable_money() {
        return withdrawable_money;
    }

    public int getWithdrawal_status() {
        return withdrawal_status;
    }

    public void setAlipay(AlipayBean alipay) {
        this.alipay = alipay;
    }

    public void setBank(BankBean bank) {
        this.bank = bank;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setTip_url(String tip_url) {
        this.tip_url = tip_url;
    }

    public void setWithdraw_fee_max(String withdraw_fee_max) {
        this.withdraw_fee_max = withdraw_fee_max;
    }

    public void setWithdraw_fee_min(String withdraw_fee_min) {
        this.withdraw_fee_min = withdraw_fee_min;
    }

    public void setWithdraw_fee_percent(String withdraw_fee_percent) {
        this.withdraw_fee_percent = withdraw_fee_percent;
    }

    public void setWithdrawable_money(String withdrawable_money) {
        this.withdrawable_money = withdrawable_money;
    }

    public void setWithdrawal_status(int withdrawal_status) {
        this.withdrawal_status = withdrawal_status;
    }

    /**
     * Non-static, so creating one in code needs an enclosing instance, as in outer.new BankBean().
     */
    public class BankBean implements Serializable {
        private String bank_id;
        private String bank_name;

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }

    public class AlipayBean implements Serializable {
        /**
         * Gson reads this from either alipay_account or alipay_id and always writes it as
         * alipay_account.
         */
        @SerializedName(alternate = {"alipay_id"}, value = "alipay_account")
        private String alipay_account;

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }
    }
}
