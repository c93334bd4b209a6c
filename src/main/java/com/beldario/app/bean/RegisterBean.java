/*
 * A titled group of registration form items, serializable so the whole group and its
 * RegisterItemBean list can be passed intact between components.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class RegisterBean implements Serializable {

    private List<RegisterItemBean> list;
    private String title;

    public List<RegisterItemBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<RegisterItemBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
