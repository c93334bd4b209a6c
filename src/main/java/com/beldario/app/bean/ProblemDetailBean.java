/*
 * Pairs one image string with a list of ProblemBean entries. Java serialization of this object
 * succeeds only when the list and each of its entries are serializable too.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class ProblemDetailBean implements Serializable {
    private String img;
    private List<ProblemBean> info;

    public String getImg() {
        return img;
    }

    public List<ProblemBean> getInfo() {
        return info;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInfo(List<ProblemBean> info) {
        this.info = info;
    }
}
