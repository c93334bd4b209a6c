/*
 * Groups an account's money figures, all kept as Strings, with two hint texts and a list of
 * AccountListBean entries. The accessors return and replace the stored references directly, with
 * no copying or validation.
 */
package com.beldario.app.bean;

import java.util.List;

public class AccountBean{
    private String deposit;
    private String non_withdrawal_amount;
    private String withdrawal_amount;
    private String frozen_amount;
    /**
     * Balance, deposit and the three amount fields are separate Strings, so no arithmetic link
     * between them is enforced. For example, balance is not computed here from withdrawal_amount
     * plus non_withdrawal_amount; each value is whatever was set.
     */
    private String balance;
    private List<AccountListBean> account_info;
    /**
     * 冻结金额的提示信息
     */
    private String frozen_amount_tip;
    /**
     * 押金的提示信息
     */
    private String deposit_tip;

    /**
     * Returns the stored list itself, so changes made through it show in this bean. It is null if
     * never set.
     */
    public List<AccountListBean> getAccount_info() {
        return account_info;
    }

    public String getBalance() {
        return balance;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getDeposit_tip() {
        return deposit_tip;
    }

    public String getFrozen_amount() {
        return frozen_amount;
    }

    public String getFrozen_amount_tip() {
        return frozen_amount_tip;
    }

    public String getNon_withdrawal_amount() {
        return non_withdrawal_amount;
    }

    public String getWithdrawal_amount() {
        return withdrawal_amount;
    }

    /**
     * Keeps the caller's list object, not a copy, so later changes by the caller are visible here.
     */
    public void setAccount_info(List<AccountListBean> account_info) {
        this.account_info = account_info;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public void setDeposit_tip(String deposit_tip) {
        this.deposit_tip = deposit_tip;
    }

    public void setFrozen_amount(String frozen_amount) {
        this.frozen_amount = frozen_amount;
    }

    public void setFrozen_amount_tip(String frozen_amount_tip) {
        this.frozen_amount_tip = frozen_amount_tip;
    }

    public void setNon_withdrawal_amount(String non_withdrawal_amount) {
        this.non_withdrawal_amount = non_withdrawal_amount;
    }

    public void setWithdrawal_amount(String withdrawal_amount) {
        this.withdrawal_amount = withdrawal_amount;
    }

}
