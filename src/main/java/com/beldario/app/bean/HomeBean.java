/*
 * Pairs a primary and a secondary home-data object in one holder. Each is set separately and stays
 * null until its setter is called.
 */
package com.beldario.app.bean;

public class HomeBean {
    private HomePrimaryBean homePrimaryBean;
    private HomeSecondaryBean homeSecondaryBean;

    public HomePrimaryBean getHomePrimaryBean() {
        return homePrimaryBean;
    }

    public HomeSecondaryBean getHomeSecondaryBean() {
        return homeSecondaryBean;
    }

    public void setHomePrimaryBean(HomePrimaryBean homePrimaryBean) {
        this.homePrimaryBean = homePrimaryBean;
    }

    public void setHomeSecondaryBean(HomeSecondaryBean homeSecondaryBean) {
        this.homeSecondaryBean = homeSecondaryBean;
    }
}
