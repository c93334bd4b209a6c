/*
 * Withdrawal request of uid, bank and amount, all kept as strings, so the caller formats the
 * amount as text before setting it.
 */
package com.beldario.app.bean;

/**
 * A withdrawal to a bank card.
 */
public class AddWithDrawParamsBean {
    private String uid;
    private String bank;
    private String amount;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
