/*
 * Holds the uid and bank_id for adding a card; it has setters only, and nothing here reads the
 * fields back.
 */
package com.beldario.app.bean;

/**
 * Adding a bank card.
 */
public class AddBankParamsBean {
    private String uid;
    private String bank_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }
}
