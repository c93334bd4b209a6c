/*
 * Groups a subtype label with a list of classroom items; either stays null when its key is absent
 * from the reply.
 */
package com.beldario.app.bean;

import java.util.List;

//课堂列表实体类
public class ClassroomListBean {
    /**
     * subtype : 系统相对较小，所以一般情况都是单系统
     */

    private String subtype;
    private List<ClassroomBean> list;

    public String getSubtype() {
        return subtype;
    }

    public List<ClassroomBean> getList() {
        return list;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
    public void setList(List<ClassroomBean> list) {
        this.list = list;
    }
}
