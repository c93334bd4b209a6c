/*
 * Carries a recommended reward amount as an int, together with a url. money defaults to 0 when not
 * set.
 */
package com.beldario.app.bean;

public class RewardRecommendBean {

    private int money;
    private String url;

    public int getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
