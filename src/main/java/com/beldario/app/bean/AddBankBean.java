package com.beldario.app.bean;

/**
 * Reply to adding a bank card.
 */
public class AddBankBean extends BaseDataBean {
}
