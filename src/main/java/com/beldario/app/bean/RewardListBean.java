/*
 * Wraps a list of RewardBean entries with one tip string. An absent list stays null, so callers
 * should check before iterating.
 */
package com.beldario.app.bean;

import java.util.List;

public class RewardListBean {

    private List<RewardBean> list;
    private String tip;

    public List<RewardBean> getList() {
        return list;
    }

    public String getTip() {
        return tip;
    }

    public void setList(List<RewardBean> list) {
        this.list = list;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
