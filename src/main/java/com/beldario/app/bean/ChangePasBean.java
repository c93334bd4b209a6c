package com.beldario.app.bean;

/**
 * Reply to a password change.
 */
public class ChangePasBean extends BaseDataBean {
}
